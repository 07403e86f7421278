// Adapter: the obfuscated JSON library's array (org.json's JSONArray under another name, with the
// members named and ordered as the callers use them). Parsing and printing go through org.json.
package json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonArray {
    /** The elements; list, values and h are other names of the same list. */
    public final ArrayList<Object> items = new ArrayList<>();
    public final ArrayList<Object> list = items;
    public final ArrayList<Object> values = items;
    public final ArrayList<Object> h = items;

    public JsonArray() {
    }

    public JsonArray(String json) {
        Object value;
        try {
            value = new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            throw new JsonException(e.getMessage(), e);
        }
        if (!(value instanceof JSONArray)) {
            throw new JsonException("Value " + value + " cannot be converted to JsonArray");
        }
        addAll((JSONArray) value);
    }

    private void addAll(JSONArray source) {
        for (int i = 0; i < source.length(); i++) {
            items.add(fromOrgJson(source.opt(i)));
        }
    }

    public static JsonException valueTypeError(int index, String type, Object value, Exception cause) {
        return new JsonException("Value " + value + " at " + index + " of type " + (value == null ? "null" : value.getClass().getName()) + " cannot be converted to " + type, cause);
    }

    public int length() {
        return items.size();
    }

    public JsonArray put(Object value) {
        items.add(value);
        return this;
    }

    /** Sets the element at index, padding with nulls up to it. */
    public JsonArray put(int index, Object value) {
        // Unlike org.json's put(index, value), which rejects NaN and infinite numbers with a
        // JSONException, this stub stores any number unchecked after padding with nulls.
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, value);
        return this;
    }

    public JsonArray add(Object value) {
        return put(value);
    }

    public JsonArray putInt(int value) {
        return put(value);
    }

    public Object opt(int index) {
        return index < 0 || index >= items.size() ? null : items.get(index);
    }

    public Object get(int index) {
        if (index < 0 || index >= items.size()) {
            throw new JsonException("Index " + index + " out of range [0.." + items.size() + ")");
        }
        Object value = items.get(index);
        if (value == null) {
            throw new JsonException("Value at " + index + " is null.");
        }
        return value;
    }

    public String getString(int index) {
        return String.valueOf(get(index));
    }

    public String optString(int index) {
        Object value = opt(index);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public double getDouble(int index) {
        Object value = get(index);
        Double number = toDouble(value);
        if (number == null) {
            throw valueTypeError(index, "double", value, null);
        }
        return number;
    }

    public int optInt(int index, int fallback) {
        Double number = toDouble(opt(index));
        return number == null ? fallback : number.intValue();
    }

    public int getInt(int index, int fallback) {
        return optInt(index, fallback);
    }

    public int getIntAt(int index, int fallback) {
        return optInt(index, fallback);
    }

    public long optLong(int index, long fallback) {
        Object value = opt(index);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Double number = toDouble(value);
        return number == null ? fallback : number.longValue();
    }

    public long getCompleted(long fallback, int index) {
        return optLong(index, fallback);
    }

    public JsonObject optJsonObject(int index) {
        Object value = opt(index);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonObject optObject(int index) {
        return optJsonObject(index);
    }

    public JsonObject getJsonObject(int index) {
        Object value = get(index);
        if (!(value instanceof JsonObject)) {
            throw valueTypeError(index, "JsonObject", value, null);
        }
        return (JsonObject) value;
    }

    public JsonObject getObject(int index) {
        return getJsonObject(index);
    }

    public JsonObject getObjectAt(int index) {
        return getJsonObject(index);
    }

    /** Other (obfuscated) names of the members above. */
    public JsonArray v(Object value) {
        return put(value);
    }

    public JsonObject i(int index) {
        return getJsonObject(index);
    }

    /** The same elements as an org.json array. */
    public JSONArray toOrgJson() {
        JSONArray result = new JSONArray();
        for (Object value : items) {
            result.put(toOrgJson(value));
        }
        return result;
    }

    @Override
    public String toString() {
        return toOrgJson().toString();
    }

    static Object toOrgJson(Object value) {
        if (value instanceof JsonObject) {
            return ((JsonObject) value).toOrgJson();
        }
        if (value instanceof JsonArray) {
            return ((JsonArray) value).toOrgJson();
        }
        if (value instanceof Map || value instanceof Collection || (value != null && value.getClass().isArray())) {
            return JSONObject.wrap(value);
        }
        return value;
    }

    static Object fromOrgJson(Object value) {
        if (value instanceof JSONObject) {
            JSONObject source = (JSONObject) value;
            JsonObject result = new JsonObject();
            for (java.util.Iterator<String> it = source.keys(); it.hasNext(); ) {
                String key = it.next();
                result.map.put(key, fromOrgJson(source.opt(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JsonArray result = new JsonArray();
            result.addAll((JSONArray) value);
            return result;
        }
        return value;
    }

    static Double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.valueOf((String) value);
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }
}
