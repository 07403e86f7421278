package app.docreader.model;

import json.JsonObject;

/** A point of a document's position on the image. */
public final class Point {
    public int x;
    public int y;

    public final JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.put(x, "x");
        json.put(y, "y");
        return json;
    }
}
