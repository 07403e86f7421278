package app.bridge3;

import app.docreader.model.ScanResults;
import doctypes.DocTypeList;
import errors.ErrorInfo;
import json.JsonObject;

/** Builds the JSON strings the plug-in sends back. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** {success, error} for init and database preparation. */
    public static String generateCompletion(boolean success, ErrorInfo error) {
        JsonObject json = new JsonObject();
        json.put(success, "success");
        json.put(Angles.toJson(error), "error");
        return json.toString();
    }

    /** {action, results, error} for recognition and RFID reading; results is the core's result JSON. */
    public static String generateCompletion(int action, ScanResults results, ErrorInfo error) {
        JsonObject json = new JsonObject();
        json.put(action, "action");
        json.put(results == null || results.json == null || results.json.isEmpty() ? null : new JsonObject(results.json), "results");
        json.put(Angles.toJson(error), "error");
        return json.toString();
    }

    /** The database description (or document list) as the core or server gave it. */
    public static String generateResult(DocTypeList result) {
        return result == null ? null : result.value;
    }
}
