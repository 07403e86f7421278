package helpers;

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

    public static void putValue(JsonObject json, String key, Object value) {
        json.put(value, key);
    }
}
