package serialization;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import app.scan2.ReaderSettings;
import helpers.JsonHelper;
import json.JsonArray;
import json.JsonObject;
import recognition.ScanOptions;

/**
 * Builds the parameters a recognition hands to the core, and keeps values of the last one, cleared
 * once a result is published.
 */
public final class ParamSerializer {
    public static Object cachedValue;
    public static Object cachedName;
    public static Object cachedType;
    public static Object cachedParams;
    public static Object cachedResult;
    public static Object cachedRaw;
    public static Object cachedOptions;
    public static Object cachedData;

    private ParamSerializer() {
    }

    /**
     * The input of one recognition: the reader's current processing parameters, and for the
     * processing server the images (Base64).
     */
    public static String serialize(ScanOptions options, ReaderSettings settings, Object extra, String[] images, Object imageInputs) {
        JsonObject json = new JsonObject();
        JsonHelper.putJson(json, "processParam", DocumentReaderCore.getInstance().sessionConfig.toJson());
        if (images != null) {
            JsonArray list = new JsonArray();
            for (String image : images) {
                list.put(image);
            }
            json.put(list, "images");
        }
        return json.toString();
    }
}
