package app.customization;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.ble.BLEWrapper;

import android.content.Context;
import android.hardware.Camera;

import app.docreader.model.CaptureConfig;
import app.scan2.ResultItem;
import config.SessionConfig;

/**
 * Queries of the reader's settings and of the optional BLE reader device that the screens use to
 * decide what to show.
 */
public final class DeviceChecker {
    public static Object cachedDevice;
    /** Set while images go to the processing server instead of the local core. */
    public static SessionConfig sessionConfig;

    private DeviceChecker() {}

    /** Whether the settings ask for the BLE reader device (torch and RFID reader). */
    public static boolean isBleDeviceEnabled() {
        return DocumentReaderCore.getInstance().featureConfig.enableLight;
    }

    public static boolean requiresBle() {
        return isBleDeviceEnabled();
    }

    /** Whether RFID is read through the external BLE reader instead of the phone's NFC. */
    public static boolean isExternalDevice() {
        return isBleDeviceEnabled();
    }

    /**
     * A screen may start before the native core is loaded when the licence, read from the BLE
     * reader device, has passed.
     */
    public static boolean isSupportedDevice() {
        return isBleDeviceEnabled() && DocumentReaderCore.getInstance().processParams.status;
    }

    /** The backend session has been started already. */
    public static boolean isSupported() {
        return DocumentReaderCore.getInstance().sessionStarted;
    }

    /** A BLE reader is needed but not connected yet. */
    public static boolean isDeviceBusy(BLEWrapper wrapper) {
        return requiresBle() && (wrapper == null || !wrapper.isConnected());
    }

    public static boolean isAvailable(BLEWrapper wrapper) {
        return wrapper != null && wrapper.isConnected();
    }

    /** The connected device is ready to report its battery level. */
    public static boolean isBatteryKnown(BLEWrapper wrapper) {
        return isAvailable(wrapper) && wrapper.isDeviceReady();
    }

    public static boolean hasBattery(BLEWrapper wrapper) {
        return isBatteryKnown(wrapper);
    }

    /** The quality images are sent to the processing server with; null sends them at full quality. */
    public static ResultItem imageQuality;

    public static ResultItem currentItem() {
        return imageQuality;
    }

    public static SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public static boolean isOnlineProcessing() {
        return sessionConfig != null && sessionConfig.url != null;
    }

    public static boolean isDebugEnabled() {
        return Boolean.TRUE.equals(DocumentReaderCore.getInstance().sessionConfig.log);
    }

    /** 0 keeps the manifest orientation, 1 portrait, 2 to 4 landscape. */
    public static int getOrientationMode() {
        return DocumentReaderCore.getInstance().featureConfig.orientation;
    }

    // The capture screen's camera choices.

    public static boolean isVideoRecordingEnabled() {
        return DocumentReaderCore.getInstance().featureConfig.recordScanningProcess;
    }

    public static boolean isDocumentLocateMode() {
        return DocumentReaderCore.getInstance().featureConfig.documentLocateMode;
    }

    /** Whether the running camera is the device's IR camera (-1: the device has none). */
    public static boolean isIrCamera(int activeCameraId, int irCameraId) {
        return irCameraId != -1 && activeCameraId == irCameraId;
    }

    /** The preview size the scenario asks for (its resolution). */
    public static int getPreviewWidth(CaptureConfig scenario) {
        return scenario != null ? scenario.width : 0;
    }

    public static int getPreviewHeight(CaptureConfig scenario) {
        return scenario != null ? scenario.height : 0;
    }

    /** 2 (camera2) for previews above full HD, which the legacy camera API does not give; else 1. */
    public static int selectCameraApi(int width, int height) {
        return width * height > 1920 * 1080 ? 2 : 1;
    }

    /** The first back camera, else camera 0. */
    public static int getCameraId(Context context, CaptureConfig scenario) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The capture frame: none on the IR camera, the whole preview (max) for manual crop, else the
     * scenario's document frame (id1 when it gives frame ratios, a generic document otherwise).
     */
    public static String getCameraMode(CaptureConfig scenario, boolean manualCrop, int activeCameraId, int irCameraId) {
        if (isIrCamera(activeCameraId, irCameraId)) {
            return "none";
        }
        if (manualCrop) {
            return "max";
        }
        return scenario != null && scenario.scaleY > 0.0 ? "id1" : "document";
    }

    /** A plug-in reply: the data, or the error when the call failed. */
    public static json.JsonObject buildResult(Object data, String error) {
        return new json.JsonObject().put(data, "data").put(error, "error");
    }
}
