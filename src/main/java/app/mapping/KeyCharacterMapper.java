package app.mapping;

import json.JsonObject;

/** The result type of one container of the core's result list. */
public final class KeyCharacterMapper {
    public int type;

    public static KeyCharacterMapper fromJson(JsonObject json) {
        KeyCharacterMapper container = new KeyCharacterMapper();
        container.type = json.optInt(0, "result_type");
        return container;
    }
}
