/*
 * Holds an integer rectangle as an origin plus a size, and turns it into JSON text; if building
 * the object fails, it logs the error and returns null.
 */
package app.docreader.model;

import json.JsonObject;
import com.ralnevio.documentreader.api.DocumentReaderCore;

public final class BoundingBox {
    public final String toJson() {
        JsonObject jsonObject = new JsonObject();
        try {
            jsonObject.put(this.x, "x");
            jsonObject.put(this.y, "y");
            jsonObject.put(this.width, "width");
            jsonObject.put(this.height, "height");
            return jsonObject.toString();
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            return null;
        }
    }
    /**
     * All four values default to 0, so an unset box serializes as zeros.
     */
    public int x;
    public int y;
    public int width;
    public int height;
}
