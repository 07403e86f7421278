package app.rfid;

import java.util.Map;
import java.util.TreeMap;

import json.JsonObject;

/** Which data groups of one chip application are read: flags under the keys "DG1", "DG2", ... */
public class DataGroups {
    public final Map<String, Boolean> groups = new TreeMap<>();

    public void load(JsonObject json) {
        for (Map.Entry<String, Object> entry : json.map.entrySet()) {
            if (entry.getValue() instanceof Boolean) {
                groups.put(entry.getKey(), (Boolean) entry.getValue());
            }
        }
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Boolean> entry : groups.entrySet()) {
            json.put(entry.getValue(), entry.getKey());
        }
        return json;
    }
}
