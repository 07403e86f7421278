/*
 * Holds a data string with its format, length, status and type. parse builds one from a JSON
 * object and returns null when given null. Missing text keys become empty strings, and missing
 * integer keys become zero.
 */
package app.reader.model;

import json.JsonObject;

public final class BinaryData {
    public String data;
    public String format;
    public int length;
    public long status;
    public int type;

    public static BinaryData parse(JsonObject obj) {
        if (obj != null) {
            BinaryData data = new BinaryData();
            data.data = obj.optString("Data", "");
            data.length = obj.optInt(0, "Length");
            data.status = obj.optLong("Status");
            data.type = obj.optInt(0, "Type");
            data.format = obj.optString("Format", "");
            return data;
        }
        return null;
    }
}
