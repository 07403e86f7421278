/*
 * Abstract holder in which each constructor stores its argument in bytes or text and sets the
 * other to null.
 */
package app.scan2;

import json.JsonObject;

public abstract class Payload {
    public final byte[] bytes;
    public boolean active;
    public JsonObject source;
    public Boolean pending;
    public final String text;

    public Payload(byte[] data) {
        bytes = data;
        // Both fields are final, so every constructor must assign each one, hence the explicit
        // null.
        text = null;
    }

    public Payload(String data) {
        text = data;
        bytes = null;
    }
}
