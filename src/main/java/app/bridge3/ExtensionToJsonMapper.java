/*
 * Converts a SignedAttribute into a JsonObject with its data under "data" and its type under
 * "type", exposed as a Kotlin Function1 reference through the INSTANCE singleton.
 */
package app.bridge3;

import json.JsonObject;
import kotlin.jvm.functions.Function1;
import app.reader.model.SignedAttribute;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ExtensionToJsonMapper extends FunctionReferenceImpl implements Function1 {
    public static final ExtensionToJsonMapper INSTANCE = new ExtensionToJsonMapper(1, Angles.class, "generateExtension", "generateExtension(Lcom/ralnevio/documentreader/api/results/rfid/Extension;)Lorg/json/JSONObject;", 1);

    @Override
    public final Object invoke(Object obj) {
        SignedAttribute signedAttribute = (SignedAttribute) obj;
        JsonObject jsonObject = new JsonObject();
        // Null input returns null, not an empty object, so callers must check the result before
        // using it.
        if (signedAttribute == null) {
            jsonObject = null;
        } else {
            // Each put passes the value first and the key second.
            jsonObject.put(signedAttribute.data, "data");
            jsonObject.put(signedAttribute.type, "type");
        }
        return jsonObject;
    }

    public ExtensionToJsonMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
