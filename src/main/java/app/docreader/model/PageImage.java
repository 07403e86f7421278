/*
 * Decodes a page picture from the Base64 "image" key into the inherited bitmap data, returning
 * null when the JSON object itself is null.
 */
package app.docreader.model;

import android.util.Base64;

import json.JsonObject;
import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

public final class PageImage extends DocReaderBitmap {

    public static PageImage fromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            PageImage pageImage = new PageImage();
            String data = jsonObject.optString("image", "");
            pageImage.data = Base64.decode(data, Base64.NO_PADDING | Base64.NO_WRAP);
            return pageImage;
        }
        return null;
    }
}
