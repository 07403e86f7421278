package app.scan2;

import java.util.ArrayList;
import java.util.List;

public final class ReaderSettings {
    public boolean multiPage;
    public boolean detectBarcodes;
    public String deviceName = "Regula 0000";
    public boolean showUi = true;
    public boolean playSound = true;
    public boolean vibrate = true;
    public boolean showHints = true;
    public boolean logEnabled = false;
    /**
     * Defaults are bare numbers; nothing here converts or checks their units.
     */
    public long delayMs = 5;
    public long timeoutMs = 10;
    public int retryCount = 0;
    public float zoomFactor = 1.0f;
    public int maxPages = 1;
    /**
     * Raw list, so any element type can be added without a compile error.
     */
    public List results = new ArrayList();
    /**
     * Boxed widths stay null, distinct from zero, until assigned.
     */
    public Integer minWidth = null;
    public Integer maxWidth = null;
    public float threshold = 0f;
    public boolean fastMode;
    public boolean autoRotate;
    public boolean noiseFilter;
    public boolean invertImage;
    public boolean quietMode;
    public String licenseKey;
    public boolean enableLight;
    public boolean useCamera;
    public int pageIndex;
    public boolean printResult;
    public int errorCode;
    public boolean keepAlive;
    /**
     * Boxed, so it starts null rather than 0, unlike the primitive fields.
     */
    public Integer timeoutSeconds;
    public boolean waitForResult;
    public int orientation;
    public boolean showSkipButton = true;
    // The capture screen's settings.
    /** 0 video frames, 1 and 2 manual capture (frames only while a flash or IR step runs). */
    public int captureMode;
    public boolean debugMode;
    public boolean motionDetectionEnabled = true;
    public boolean skipFocusingFrames = true;
    public boolean zoomEnabled = true;
    public boolean timeoutEnabled = true;
    public boolean showHeaderHighlight;
    public boolean showTorchButton = true;
    public boolean showGalleryButton;
    public boolean showFrameButton = true;
    public boolean showSwitchCameraButton;
    /** Seconds the capture screen waits once a document is found (video capture). */
    public long timeoutAfterDocumentFound = 5;
    /** The capture screen records its video. */
    public boolean recordScanningProcess;
    /** The capture screen first locates the document, then takes a still picture. */
    public boolean documentLocateMode;
}
