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
}
