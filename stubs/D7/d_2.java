// Adapter: the JSON library's field readers under an obfuscated name (v = the string member or
// null, q = the object member or null).
package D7;

import json.JsonObject;

public final class d_2 {
    public static String v(JsonObject json, String key) {
        Object value = json.opt(key);
        return value instanceof String ? (String) value : null;
    }

    public static JsonObject q(JsonObject json, String key) {
        return json.optJsonObject(key);
    }
}
