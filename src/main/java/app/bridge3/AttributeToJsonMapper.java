/*
 * Converts a NamedBlob into a JsonObject holding its name under "type" and its data, passed
 * through Angles.toJsonValue, under "value". The singleton INSTANCE is a Kotlin function reference
 * usable wherever a one-argument Function1 is expected.
 */
package app.bridge3;

import json.JsonObject;
import kotlin.jvm.functions.Function1;
import app.reader.model.NamedBlob;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AttributeToJsonMapper extends FunctionReferenceImpl implements Function1 {
    public static final AttributeToJsonMapper INSTANCE = new AttributeToJsonMapper(1, Angles.class, "generateAttribute", "generateAttribute(Lcom/ralnevio/documentreader/api/results/rfid/Attribute;)Lorg/json/JSONObject;", 1);

    @Override
    public final Object invoke(Object obj) {
        NamedBlob namedBlob = (NamedBlob) obj;
        JsonObject jsonObject = new JsonObject();
        // A null blob yields null rather than an empty object.
        if (namedBlob == null) {
            jsonObject = null;
        } else {
            jsonObject.put(namedBlob.name, "type");
            jsonObject.put(Angles.toJsonValue(namedBlob.data), "value");
        }
        return jsonObject;
    }

    public AttributeToJsonMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
