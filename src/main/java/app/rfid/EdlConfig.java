package app.rfid;

import json.JsonObject;

/** The eDL application's data groups. */
public class EdlConfig extends DataGroups {
    /** Parses the groups from JSON text; empty or unreadable text sets none. */
    public static EdlConfig parse(String text) {
        EdlConfig config = new EdlConfig();
        if (text != null && !text.isEmpty()) {
            try {
                config.load(new JsonObject(text));
            } catch (Exception e) {
                // unreadable text leaves no group set, as empty text does
            }
        }
        return config;
    }
}
