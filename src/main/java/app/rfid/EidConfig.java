package app.rfid;

import json.JsonObject;

/** The eID application's data groups. */
public class EidConfig extends DataGroups {
    public static EidConfig fromJson(JsonObject json) {
        EidConfig config = new EidConfig();
        config.load(json);
        return config;
    }

    /** No group set: the core reads its own choice. */
    public static EidConfig defaults() {
        return new EidConfig();
    }
}
