/*
 * Image field decoded from JSON: the Base64 value goes into the inherited bitmap data, alongside
 * the field type, light index, container type, rectangle and page indexes that
 * ScanResults.findGraphicField filters on.
 */
package app.docreader.model;

import android.util.Base64;

import json.JsonObject;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

public final class GraphicField extends DocReaderBitmap {
    public int lightIndex;
    public int originalPageIndex;
    public int pageIndex;
    public DocRect rect;
    public int containerType;
    public int fieldType;

    public static GraphicField fromJson(JsonObject jsonObject) {
        GraphicField result = null;
        try {
            result = new GraphicField();
            result.lightIndex = 0;
            // Absent fieldType and lightIndex fall back to 201 and 6, not 0; rect is null when
            // fieldRect is missing.
            result.fieldType = jsonObject.optInt(201, "fieldType");
            result.lightIndex = jsonObject.optInt(6, "lightIndex");
            String encodedValue = jsonObject.optString("value", "");
            result.data = Base64.decode(encodedValue, Base64.NO_PADDING | Base64.NO_WRAP);
            result.containerType = jsonObject.optInt(0, "containerType");
            JsonObject fieldRectJson = jsonObject.optJsonObject("fieldRect");
            result.rect = DocRect.fromJson(fieldRectJson);
            result.pageIndex = jsonObject.optInt(0, "pageIndex");
            result.originalPageIndex = jsonObject.optInt(0, "originalPageIndex");
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            return null;
        }
        return result;
    }
}
