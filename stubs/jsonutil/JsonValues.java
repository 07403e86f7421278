// Stand-in for the face SDK's JSON readers (a text or an object member, null when absent).
package jsonutil;

import json.JsonObject;

public final class JsonValues {
    public static String getString(JsonObject json, String name) {
        return null;
    }

    public static Object getObject(JsonObject json, String name) {
        return null;
    }
}
