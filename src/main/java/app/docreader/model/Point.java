/*
 * A mutable integer point that round-trips through JSON: toJson writes x and y under lowercase
 * keys, and fromJson reads them back under the same keys.
 */
package app.docreader.model;

import json.JsonObject;

/** A point of a document's position on the image. */
public final class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.put(x, "x");
        json.put(y, "y");
        return json;
    }

    public static Point fromJson(JsonObject json) {
        // Null input yields null, not a point at the origin.
        if (json == null) {
            return null;
        }
        Point point = new Point();
        point.x = json.getInt(0, "x");
        point.y = json.getInt(0, "y");
        return point;
    }
}
