package bridge;

import attributes.RFIDAttribute;
import json.JsonObject;

/** Turns an issuer attribute into the JSON the caller gets ({type, value}); null stays null. */
public final class AttributeMapper {
    public static final AttributeMapper INSTANCE = new AttributeMapper();

    public Object invoke(Object attribute) {
        if (attribute == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.put(((RFIDAttribute) attribute).type, "type");
        json.put(((RFIDAttribute) attribute).value, "value");
        return json;
    }
}
