package app.customization;

import json.JsonObject;

/** Extra request headers the app sets for the face service, as a JSON object of name to value. */
public final class ApiConfig {
    public JsonObject headers;
}
