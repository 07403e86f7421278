package app.bridge3;

import android.content.Context;

import java.io.File;

import errors.ErrorInfo;
import json.JsonObject;

/** Small helpers of the reader's plug-in. */
public final class Angles {
    private Angles() {
    }

    /** Makes sure the folder the reader writes its files to exists. */
    public static void prepare(Context context, String path) {
        new File(path).mkdirs();
    }

    /** An error as the plug-in sends it: {code, message}, or null for no error. */
    public static JsonObject toJson(ErrorInfo error) {
        if (error == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.put(error.code, "code");
        json.put(error.getMessage(), "message");
        return json;
    }

    /** A chip value (RFID attribute value, serial number, signature...) as the plug-in sends it. */
    public static JsonObject toJsonValue(app.reader.model.BinaryData value) {
        if (value == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.put(value.data, "data");
        json.put(value.length, "length");
        json.put(value.status, "status");
        json.put(value.type, "type");
        json.put(value.format, "format");
        return json;
    }

    /** A chip-read retry as the plug-in sends it: {errorCode}. */
    public static String wrap(events.RfidRetryEvent event) {
        JsonObject json = new JsonObject();
        json.put(event.code, "errorCode");
        return json.toString();
    }

    /** The capture screen's orientation (0 portrait, 1 landscape, 2 landscape turned the other way) in degrees. */
    public static int orientationToDegrees(int orientation) {
        return orientation == 1 ? 90 : orientation == 2 ? 270 : 0;
    }

    /** A display rotation (Surface.ROTATION_0..270) in degrees. */
    public static int getRotation(int rotation) {
        return rotation * 90;
    }
}
