/*
 * Copies an image reply's Data string, Length, Status and Type from JSON, returning null for null
 * input; unlike PageImage, the Data text is kept as-is rather than Base64-decoded.
 */
package app.docreader.model;

import json.JsonObject;

public final class ImageResponse {
    public static ImageResponse fromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            ImageResponse imageResponse = new ImageResponse();
            imageResponse.data = jsonObject.optString("Data", "");
            imageResponse.length = jsonObject.optInt(0, "Length");
            imageResponse.status = jsonObject.optLong("Status");
            imageResponse.type = jsonObject.optInt(0, "Type");
            return imageResponse;
        }
        return null;
    }
    public String data;
    public int length;
    public long status;
    public int type;
}
