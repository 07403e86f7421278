package H5;

import json.JsonObject;

/** A database description read from the JSON the database server gives (db.json). */
public final class h_2 {
    public final JsonObject json;

    public h_2(JsonObject json) {
        this.json = json;
    }

    public static h_2 h(String response) {
        return new h_2(new JsonObject(response));
    }
}
