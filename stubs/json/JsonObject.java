// Adapter: the obfuscated JSON library's object (org.json's JSONObject under another name, with the
// members named and ordered as the callers use them: put(value, key), optInt(default, key), ...).
// Parsing and printing go through org.json.
package json;

import java.util.LinkedHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonObject {
    /** The members; fields, values and entries are other names of the same map. */
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();
    public final LinkedHashMap<String, Object> fields = map;
    public final LinkedHashMap<String, Object> values = map;
    public final LinkedHashMap<String, Object> entries = map;

    public JsonObject() {
    }

    public JsonObject(String json) {
        Object value;
        try {
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new JsonException(e.getMessage(), e);
        }
        if (!(value instanceof JSONObject)) {
            throw new JsonException("Value " + value + " cannot be converted to JsonObject");
        }
        map.putAll(((JsonObject) JsonArray.fromOrgJson(value)).map);
    }

    public Object opt(String key) {
        return map.get(key);
    }

    public Object get(String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new JsonException("No value for " + key);
        }
        return value;
    }

    public JsonObject put(Object value, String key) {
        if (key == null) {
            throw new JsonException("Names must be non-null");
        }
        // Unlike org.json's put, which rejects NaN and infinite numbers with a JSONException, this
        // stub stores any non-null value unchecked. For this object, such a number fails only
        // later: toOrgJson hands it to JSONObject.put, and the JSONException it throws comes back
        // as a JsonException.
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return this;
    }

    public JsonObject putString(String value, String key) {
        return put(value, key);
    }

    public JsonObject putBoolean(String key, boolean value) {
        return put(value, key);
    }

    /** B: called only by the messaging SDK's realtime handshake, which nothing runs here. */
    public Object B(String key) {
        throw new UnsupportedOperationException();
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String fallback) {
        Object value = map.get(key);
        return value == null || value == JSONObject.NULL ? fallback : String.valueOf(value);
    }

    public String getString(String key) {
        return String.valueOf(get(key));
    }

    public String getString(String key, String fallback) {
        return optString(key, fallback);
    }

    public boolean optBoolean(String key, boolean fallback) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            if ("true".equalsIgnoreCase((String) value)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) value)) {
                return false;
            }
        }
        return fallback;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        if (!(value instanceof Boolean) && !"true".equalsIgnoreCase(String.valueOf(value)) && !"false".equalsIgnoreCase(String.valueOf(value))) {
            throw new JsonException("Value " + value + " at " + key + " cannot be converted to boolean");
        }
        return optBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean fallback) {
        return optBoolean(key, fallback);
    }

    public double optDouble(String key, double fallback) {
        Double value = JsonArray.toDouble(map.get(key));
        return value == null ? fallback : value;
    }

    public double getDouble(String key, double fallback) {
        return optDouble(key, fallback);
    }

    public int optInt(int fallback, String key) {
        Double value = JsonArray.toDouble(map.get(key));
        return value == null ? fallback : value.intValue();
    }

    public int getInt(int fallback, String key) {
        return optInt(fallback, key);
    }

    public int getInt(String key) {
        Double value = JsonArray.toDouble(get(key));
        if (value == null) {
            throw new JsonException("Value " + map.get(key) + " at " + key + " cannot be converted to int");
        }
        return value.intValue();
    }

    public long optLong(String key) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Double number = JsonArray.toDouble(value);
        return number == null ? 0L : number.longValue();
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Double number = JsonArray.toDouble(value);
        if (number == null) {
            throw new JsonException("Value " + value + " at " + key + " cannot be converted to long");
        }
        return number.longValue();
    }

    public JsonObject optJsonObject(String key) {
        Object value = map.get(key);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonObject optObject(String key) {
        return optJsonObject(key);
    }

    public JsonObject getObject(String key) {
        return optJsonObject(key);
    }

    public JsonObject findObject(String key) {
        return optJsonObject(key);
    }

    public JsonObject getJsonObject(String key) {
        Object value = get(key);
        if (!(value instanceof JsonObject)) {
            throw new JsonException("Value " + value + " at " + key + " cannot be converted to JsonObject");
        }
        return (JsonObject) value;
    }

    public JsonArray optJsonArray(String key) {
        Object value = map.get(key);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public JsonArray optArray(String key) {
        return optJsonArray(key);
    }

    public JsonArray getArrayOrNull(String key) {
        return optJsonArray(key);
    }

    public JsonArray findArray(String key) {
        return optJsonArray(key);
    }

    public JsonArray getJsonArray(String key) {
        Object value = get(key);
        if (!(value instanceof JsonArray)) {
            throw new JsonException("Value " + value + " at " + key + " cannot be converted to JsonArray");
        }
        return (JsonArray) value;
    }

    public JsonArray getArray(String key) {
        return getJsonArray(key);
    }

    /** Other (obfuscated) names of the members above. */
    public JsonObject w(Object value, String key) {
        return put(value, key);
    }

    public Object m(String key) {
        return get(key);
    }

    public double e(String key) {
        Double value = JsonArray.toDouble(get(key));
        if (value == null) {
            throw new JsonException("Value " + map.get(key) + " at " + key + " cannot be converted to double");
        }
        return value;
    }

    public String u(String key, String fallback) {
        return optString(key, fallback);
    }

    public JsonObject r(String key) {
        return optJsonObject(key);
    }

    public JsonObject h(String key) {
        return getJsonObject(key);
    }

    public JsonArray q(String key) {
        return optJsonArray(key);
    }

    public int length() {
        return map.size();
    }

    /** The same members as an org.json object. */
    public JSONObject toOrgJson() {
        JSONObject result = new JSONObject();
        try {
            for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
                result.put(entry.getKey(), JsonArray.toOrgJson(entry.getValue()));
            }
        } catch (JSONException e) {
            throw new JsonException(e.getMessage(), e);
        }
        return result;
    }

    @Override
    public String toString() {
        return toOrgJson().toString();
    }
}
