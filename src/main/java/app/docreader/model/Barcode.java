/*
 * Builds a Barcode from one decoded-result JSON object: type, result code and page index, the
 * PDF417 layout only for type 5, and the payload bytes. Each optional block has its own try, so a
 * JsonException there is logged and the barcode is still returned with that part unset.
 */
package app.docreader.model;

import android.util.Base64;

import app.barcode.Pdf417Info;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import com.ralnevio.documentreader.api.DocumentReaderCore;

public final class Barcode {
    public static Barcode fromJson(JsonObject jSONObject) {
        Barcode barcode = new Barcode();
        barcode.decodeType = jSONObject.optInt(0, "bcType_DECODE");
        barcode.codeResult = jSONObject.optInt(0, "bcCodeResult");
        barcode.pageIndex = jSONObject.optInt(0, "page_idx");
        if (barcode.decodeType == 5) {
            try {
                JsonObject pdf417Info = jSONObject.getJsonObject("bcPDF417INFO");
                // pdf417Info is assigned only after getJsonObject returns, so if that lookup
                // throws, the field stays null rather than holding a half-filled object.
                barcode.pdf417Info = new Pdf417Info(0);
                barcode.pdf417Info.errorLevel = pdf417Info.optInt(0, "bcErrorLevel");
                barcode.pdf417Info.columns = pdf417Info.optInt(0, "bcColumn");
                barcode.pdf417Info.rows = pdf417Info.optInt(0, "bcRow");
            } catch (JsonException e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        try {
            JsonArray barcodeData = jSONObject.getJsonArray("bcDataModule");
            // Only element 0 of bcDataModule is decoded, and if the array lookup throws, data
            // stays null. Flag 3 is Base64.NO_PADDING | NO_WRAP, the flags GraphicField writes out
            // by name.
            JsonObject firstElement = barcodeData.getJsonObject(0);
            barcode.data = Base64.decode(firstElement.optString("mData", ""), 3);
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        }

        return barcode;
    }
    public int decodeType;
    public byte[] data;
    public int codeResult;
    public int pageIndex;
    public Pdf417Info pdf417Info;
}
