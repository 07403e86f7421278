package helpers;

import json.JsonArray;
import json.JsonObject;

/** Puts values into the reader's JSON (key before value); a null value leaves the key out. */
public final class JsonHelper {
    private JsonHelper() {
    }

    public static void put(JsonObject json, String key, Object value) {
        json.put(value, key);
    }

    /** Puts a JSON text as a nested object. */
    public static void putJson(JsonObject json, String key, String value) {
        json.put(value == null ? null : new JsonObject(value), key);
    }

    public static void putString(JsonObject json, String key, String value) {
        json.put(value, key);
    }

    public static void putObject(JsonObject json, String key, Object value) {
        json.put(value, key);
    }

    public static void putTrue(JsonObject json, String key) {
        json.put(Boolean.TRUE, key);
    }

    public static void putIntArray(JsonObject json, String key, int[] values) {
        if (values != null) {
            JsonArray array = new JsonArray();
            for (int value : values) {
                array.put(value);
            }
            json.put(array, key);
        }
    }

    public static void putStringArray(JsonObject json, String key, String[] values) {
        if (values != null) {
            JsonArray array = new JsonArray();
            for (String value : values) {
                array.put(value);
            }
            json.put(array, key);
        }
    }

    public static void putValue(JsonObject json, String key, Object value) {
        json.put(value, key);
    }

    /** The int array under the key, or null when the key is absent. */
    public static int[] getList(JsonObject json, String key) {
        json.JsonArray array = json.optJsonArray(key);
        if (array == null) return null;
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i, 0);
        }
        return values;
    }

    /** Puts an int array as a JSON array. */
    public static void putList(JsonObject json, String key, int[] values) {
        putIntArray(json, key, values);
    }
}
