package app.reflect;

import android.app.Activity;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.lang.reflect.Method;

import callbacks.ResultCallback;
import errors.ErrorInfo;

/**
 * Reflection helpers of the reader for its optional parts (native wrapper, BLE device module): a
 * missing target or method gives null instead of an exception. Also the checks that run before an
 * RFID reading.
 */
public final class ParcelReader {
    private ParcelReader() {}

    public static Method getStaticMethod(Class<?> clazz, String name, Class<?>... types) {
        if (clazz == null) return null;
        try {
            return clazz.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Method getMethod(Object target, String name, Class<?>... types) {
        return target == null ? null : getStaticMethod(target.getClass(), name, types);
    }

    public static Method findMethod(Object target, String name, Class<?>... types) {
        return getMethod(target, name, types);
    }

    public static Method find(Object target, String name, Class<?>... types) {
        return getMethod(target, name, types);
    }

    /** Text for a chip read's result code, e.g. -2147418112 gives "0x80010000". */
    public static String getErrorMessage(android.content.Context context, int errorCode) {
        return String.format("0x%08X", errorCode);
    }

    /** The reader must be initialized (with a valid licence) before a chip is read. */
    public static boolean checkReady(ResultCallback callback) {
        if (!DocumentReaderCore.getInstance().isInitialized()) {
            callback.onResult(4, null, new ErrorInfo(500, "Initialization has not performed yet"));
            return false;
        }
        return true;
    }

    public static boolean checkReady(ResultCallback callback, IUniversalNfcTag tag) {
        return checkReady(callback);
    }

    /** Only one RFID screen runs at a time, and it needs an activity to start from. */
    public static boolean checkRfidPreconditions(Activity activity, ResultCallback callback, boolean rfidActive, boolean report, Object extra) {
        if (activity == null || rfidActive) {
            if (report) {
                callback.onResult(4, null, new ErrorInfo(rfidActive ? "RFID reading is already in progress" : "No activity"));
            }
            return false;
        }
        return true;
    }

    /** Offline capture needs a scenario the core knows. */
    public static boolean isScenarioValid(ResultCallback callback) {
        String scenario = DocumentReaderCore.getInstance().sessionConfig.getScenario();
        if (util.ChatAction.findCaptureConfig(scenario, null) == null) {
            if (callback != null) {
                callback.onResult(4, null, new ErrorInfo("Scenario " + scenario + " is not supported"));
            }
            return false;
        }
        return true;
    }

    /** A still picture is recognized online with a processing server set, else by the initialized core. */
    public static boolean validateRequest(ResultCallback callback, boolean report, config.SessionConfig online, Object[] params) {
        if (online != null || DocumentReaderCore.getInstance().isInitialized()) {
            return true;
        }
        return report && checkReady(callback);
    }

    /** A camera frame (bytes or bitmap) goes to the core only while the reader is initialized. */
    public static boolean isValid(ResultCallback callback, boolean report, Object extra, Object image, Object frame) {
        if (!DocumentReaderCore.getInstance().isInitialized()) {
            return report && checkReady(callback);
        }
        return image != null;
    }

    /** The crop screen opens from a running screen. */
    public static boolean canStartCrop(Activity activity, ResultCallback callback, Object settings, boolean report, Object extra) {
        return checkRfidPreconditions(activity, callback, false, report, extra);
    }

    public static Object invoke(Object target, Method method, Object... args) {
        if (method == null) return null;
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
