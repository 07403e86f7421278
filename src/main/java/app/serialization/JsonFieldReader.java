package app.serialization;

import java.util.Map;
import json.JsonObject;

/** Turns the plug-in's maps into JSON for the events sent to the app's Dart side. */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static JsonObject fromMap(Map map) {
        JsonObject json = new JsonObject();
        for (Object entry : map.entrySet()) {
            Map.Entry field = (Map.Entry) entry;
            json.put(field.getValue(), String.valueOf(field.getKey()));
        }
        return json;
    }

    /** Each item turned into JSON by the converter. */
    public static json.JsonArray toJsonArray(java.util.List items, kotlin.jvm.functions.Function1 converter) {
        json.JsonArray array = new json.JsonArray();
        for (Object item : items) {
            array.put(converter.invoke(item));
        }
        return array;
    }
}
