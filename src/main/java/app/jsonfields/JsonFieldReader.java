package app.jsonfields;

import java.util.ArrayList;
import json.JsonObject;
import kotlin.jvm.functions.Function2;

/** Readers for the customization JSON the app sends: numeric keys, optional sizes, each entry. */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    /** A style key as the app sends it: the key's number. */
    public static int parseKey(String key) {
        return Integer.parseInt(key);
    }

    /** The int under key, or null when there is none. */
    public static Integer optionalInt(JsonObject json, String key) {
        return json.has(key) ? json.optInt(0, key) : null;
    }

    /** A custom button's tag as the app receives it: the tag's number. */
    public static int read(Object tag) {
        return ((Number) tag).intValue();
    }

    /** Hands each key and value of json to action, in order. */
    public static void forEachEntry(JsonObject json, Function2 action) {
        for (String key : new ArrayList<>(json.fields.keySet())) {
            action.invoke(key, json.opt(key));
        }
    }
}
