/*
 * Reads a rectangle's four edges from JSON, returning null for null input and 0 for any absent
 * edge.
 */
package app.docreader.model;

import json.JsonObject;
import com.ralnevio.documentreader.api.DocumentReaderCore;

public final class DocRect {
    public int bottom;
    public int top;
    public int left;
    public int right;

    public static DocRect fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DocRect docRect = null;
        try {
            docRect = new DocRect();
            docRect.bottom = jsonObject.optInt(0, "bottom");
            docRect.top = jsonObject.optInt(0, "top");
            docRect.left = jsonObject.optInt(0, "left");
            docRect.right = jsonObject.optInt(0, "right");
            return docRect;
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            return null;
        }
    }
}
