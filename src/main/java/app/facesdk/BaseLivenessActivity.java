/*
 * Runs a front-camera face capture screen. onCreate reads the settings and SDK-wide objects, shows
 * the capture layout, builds the FaceDetector from the subclass's scenario and listener, and
 * attaches the style observers. onResume opens the camera and onPause releases it. Frames arrive
 * on a dedicated camera thread through an ImageReader; onImage copies the first plane and, while
 * processing is not paused, runs native command 2 on it and hands the parsed feedback to the
 * detector. startNewSession sends the subclass's parameters as command 4, notifyClientAndFinish
 * delivers an outcome to the app, and recorded videos are uploaded on a background executor.
 */
package app.facesdk;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.bridge3.LocalizedString;
import app.common.BackStackOwner;
import app.liveness.DetectionCallback;
import app.liveness.FaceCoreBase;
import app.liveness.FaceDetector;
import app.liveness.FaceParams;
import app.liveness.FaceResult;
import app.liveness.LivenessVideoSession;
import app.liveness.LivenessVideoUploadTask;
import app.media.CameraViewBinding;
import app.bridge.MethodChannelWrapper;
import app.response.ResponseWrapper;
import app.settings.SettingsBase;
import com.ralnevio.facesdk.R;
import core.NativeWrapperHolder;
import io.sentry.TaggedHolder;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.Executors;
import json.JsonObject;
import liveness.ui.BaseHintFragment;
import liveness.ui.CameraScreenFragment;
import liveness.ui.UiListener;
import video.VideoEncoder;

/**
 * Base of the face capture screens: reads the settings, shows the capture layout, opens the front
 * camera and passes each frame to the face core, whose feedback goes to the detector. Subclasses
 * give the scenario, the session parameters and what happens with each outcome.
 */
public abstract class BaseLivenessActivity extends FragmentActivity implements UiListener, DetectionCallback {
    public FaceDetector detector;
    public SettingsBase configuration;
    /**
     * Starts true, so onImage drops every frame until it is cleared; nothing in this class sets it
     * to false, and stopPreview and onCancel set it back to true.
     */
    public boolean previewPaused = true;
    /**
     * createSessionConfig ANDs this with isRecordingEnabled() to form the "record" flag sent to
     * the core.
     */
    public boolean recordLiveness;
    public boolean faceDetectionEnabled = true;
    public BaseHintFragment uiFragment;
    public LocalizedString localizedString;
    /**
     * onUiAction resets this to 0.
     */
    public int videoCount;
    public VideoEncoder videoEncoder;
    public boolean finishRequested;
    public CameraViewBinding viewBinding;
    /**
     * Passed unchanged to each LivenessVideoUploadTask that uploadLivenessVideo starts.
     */
    public int state;
    /**
     * The camera callbacks run on the camera thread, so they post error reports and onCameraOpened
     * through this main-looper handler.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Its previewWidth and previewHeight set the size of the ImageReader that openCamera creates.
     */
    public final BackStackOwner backStackOwner = new BackStackOwner();
    public android.view.View.OnClickListener cameraCallback;
    /**
     * Holds the last value given to setScreenLight, so onCameraOpened can apply it again each time
     * the camera opens.
     */
    public boolean lightActive;
    /**
     * openCamera creates this device, the reader and the thread, and stopPreview closes them and
     * sets them to null; the device is assigned on the camera thread in onOpened.
     */
    private CameraDevice camera;
    private ImageReader reader;
    private HandlerThread cameraThread;

    public abstract DetectionCallback createFaceListener();

    /**
     * In this class, 0 reports a missing permission or camera access failure, and 1 reports that
     * no camera exists or that the camera or its session failed.
     */
    public abstract void showErrorAndFinish(int cameraAvailable);

    public abstract void setSessionState(int status);

    public abstract String getDeviceOrientation();

    /**
     * Used both to build the FaceDetector in onCreate and as the "scenario" value of every session
     * request.
     */
    public abstract int getScenario();

    public abstract boolean isRecordingEnabled();

    public abstract void recreateActivity();

    /**
     * When this returns true, no CameraScreenFragment is added and uiFragment stays null.
     */
    public abstract boolean shouldHideOverlay();

    public abstract String getVideoName();

    /**
     * When false, onVideoEncoded uploads nothing.
     */
    public abstract boolean isEncodingEnabled();

    public abstract String getUploadToken();

    /**
     * A null return from this or from the next four getters leaves the matching key out of the
     * JSON that startNewSession sends.
     */
    public abstract Float getHoldStillTimeout();

    public abstract Float getNormalTimeout();

    public abstract Float getMinHoldStillFraction();

    public abstract Integer getMessageQueueSize();

    public abstract Integer getMinBrightness();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.configuration = (SettingsBase) intent.getParcelableExtra("configuration");
        // The localized strings are held weakly, so localizedString is null both when nothing was
        // set and when the referent has already been collected.
        WeakReference localized = (WeakReference) FaceSdkManager.getInstance().localizedRef;
        this.localizedString = localized != null ? (LocalizedString) localized.get() : null;
        this.cameraCallback = FaceSdkManager.getInstance().clickListener;
        setContentView(R.layout.face_capture_activity);
        this.viewBinding = CameraViewBinding.bind(findViewById(R.id.captureRoot));
        // getScenario and createFaceListener are called during super-class onCreate, so a
        // subclass's implementations must not depend on fields that the subclass sets only after
        // super.onCreate returns.
        this.detector = new FaceDetector(getScenario(), createFaceListener());
        ViewModelHolder styles = FaceSdkManager.getInstance().getViewModelHolder();
        // The observers are bound to this activity's lifecycle, so they are removed automatically
        // when it is destroyed; kind 0 watches the style store and kind 1 watches the
        // customization layer.
        styles.initStyleStore().observe(this, new CustomizationObserver(this, 0));
        // The layer LiveData is created here if it is missing, so a value set later still reaches
        // the observer.
        if (styles.uiLayerData == null) {
            styles.uiLayerData = new MutableLiveData();
        }
        styles.uiLayerData.observe(this, new CustomizationObserver(this, 1));
        if (!shouldHideOverlay()) {
            this.uiFragment = new CameraScreenFragment();
            // commitNow attaches the fragment synchronously, so uiFragment is in place before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.overlayFrame, this.uiFragment, null).commitNow();
        }
        // Both extras default to true, so a missing extra counts as granted or available; the
        // permission check runs first, so code 0 takes precedence over code 1.
        if (!intent.getBooleanExtra("PermissionGranted", true)) {
            showErrorAndFinish(0);
        } else if (!intent.getBooleanExtra("AnyCameraAvailable", true)) {
            showErrorAndFinish(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFinishing is true once finish() has been called, so no camera is opened for a screen
        // that is already closing.
        if (!isFinishing()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, and onResume reopens it with a new thread and
        // reader, so openCamera and stopPreview always run as a pair.
        stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.finishRequested = true;
        // The SDK-wide detecting flag is also cleared here, as it is in notifyClientAndFinish, so
        // it is reset even when the screen closes without an outcome.
        FaceSdkManager.getInstance().detecting = false;
    }

    /** Opens the front camera (the first one if none faces front); no camera ends the screen. */
    public void openCamera() {
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            if (ids.length == 0) {
                showErrorAndFinish(1);
                return;
            }
            // The first id is the fallback. The loop has no break, so when several cameras face
            // front, the last one is chosen; for example, with ids "0" and "1" where "1" faces
            // front, "1" is opened.
            String cameraId = ids[0];
            for (String id : ids) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                }
            }
            // A fresh thread is created on every open, and stopPreview quits it.
            cameraThread = new HandlerThread("FaceCamera");
            cameraThread.start();
            Handler cameraHandler = new Handler(cameraThread.getLooper());
            // At most 2 YUV_420_888 images can be held at a time; onImage closes each one quickly
            // so the reader does not run out of slots.
            reader = ImageReader.newInstance(backStackOwner.previewWidth, backStackOwner.previewHeight, ImageFormat.YUV_420_888, 2);
            // onImage runs on the camera thread, so the native call on each frame stays off the
            // main thread.
            reader.setOnImageAvailableListener(this::onImage, cameraHandler);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice device) {
                    // The device must be stored before startPreview runs, because startPreview
                    // reads the camera field.
                    camera = device;
                    startPreview(cameraHandler);
                    // onCameraOpened changes window attributes, so it is posted to the main
                    // thread.
                    uiHandler.post(() -> onCameraOpened(true));
                }

                @Override
                public void onDisconnected(CameraDevice device) {
                    // A disconnect only closes the device and reports no error.
                    device.close();
                }

                @Override
                public void onError(CameraDevice device, int error) {
                    device.close();
                    uiHandler.post(() -> showErrorAndFinish(1));
                }
            }, cameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            // Both access exceptions and a missing permission are reported as code 0.
            showErrorAndFinish(0);
        }
    }

    private void startPreview(Handler cameraHandler) {
        try {
            // The reader's surface is the only target and the only surface in the session, so
            // every frame goes to onImage and nothing is drawn from this request.
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(reader.getSurface());
            camera.createCaptureSession(Collections.singletonList(reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // The repeating request has no capture callback, and frames keep flowing
                        // until the device is closed.
                        session.setRepeatingRequest(request.build(), null, cameraHandler);
                    } catch (CameraAccessException e) {
                        // This runs on the camera thread, so the error report is posted to the
                        // main thread.
                        uiHandler.post(() -> showErrorAndFinish(1));
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    uiHandler.post(() -> showErrorAndFinish(1));
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            showErrorAndFinish(1);
        }
    }

    /** Passes the frame's luminance plane to the core while detection runs. */
    private void onImage(ImageReader imageReader) {
        // acquireLatestImage discards older queued frames, so a slow core skips frames instead of
        // building a backlog; it returns null when no image is ready.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // Only plane 0, the luminance plane, is copied. For example, a 640x480 frame with a row
        // stride of 640 gives 307200 bytes; a wider row stride gives more.
        ByteBuffer plane = image.getPlanes()[0].getBuffer();
        byte[] frame = new byte[plane.remaining()];
        plane.get(frame);
        int width = image.getWidth();
        int height = image.getHeight();
        // The image is closed before any processing, so its reader slot is free while the core
        // works, and frames are released even when processing is paused.
        image.close();
        // Any one of these four conditions drops the frame after it has been copied.
        if (previewPaused || !faceDetectionEnabled || detector.paused || FaceCoreBase.isNativeUnavailable()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.put(width, "width");
        params.put(height, "height");
        String orientation = getDeviceOrientation();
        if (orientation != null) {
            params.put(orientation, "deviceOrientation");
        }
        // busy stays true only around the synchronous native call, so the detector can tell that a
        // frame is being processed.
        detector.busy = true;
        // Command 2 receives the luminance bytes plus the JSON with width, height and, when known,
        // the device orientation.
        ResponseWrapper response = FaceCoreBase.getNativeWrapper().execute(this, 2, frame, params.toString());
        detector.busy = false;
        FaceResult result = FaceCoreBase.parseFeedback((String) response.body);
        // When the feedback cannot be parsed, the frame is dropped silently.
        if (result != null) {
            // The buffer wraps the same array that was sent to the core; no second copy is made.
            detector.onFrame(result, ByteBuffer.wrap(frame));
        }
    }

    public void stopPreview() {
        // Pausing first makes onImage ignore any frame that arrives while the camera is shutting
        // down.
        this.previewPaused = true;
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (cameraThread != null) {
            // quitSafely lets messages already queued on the camera thread finish before the
            // looper stops; every field is set to null, so calling stopPreview again does nothing.
            cameraThread.quitSafely();
            cameraThread = null;
        }
    }

    public void onCameraOpened(boolean opened) {
        // Applies the last light state again, because the camera is reopened after every pause.
        setScreenLight(lightActive);
    }

    /** Starts a core session with this screen's parameters; false when the core refuses. */
    public boolean startNewSession() {
        NativeWrapperHolder core = FaceCoreBase.getNativeWrapper();
        // Without a ready core, no request is sent and the method returns false.
        if (core == null || !FaceCoreBase.isReady()) {
            return false;
        }
        FaceParams params = createSessionConfig();
        JsonObject json = new JsonObject();
        json.put(getScenario(), "scenario");
        // "scenario" and "record" are always present, and every other key is added only when its
        // value is non-null.
        json.put(params.enabled, "record");
        if (params.boxedEnabled != null) {
            // createSessionConfig never sets boxedEnabled, so "hidden" is sent only when an
            // override of createSessionConfig sets it.
            json.put(params.boxedEnabled, "hidden");
        }
        if (params.boxedThreshold != null) {
            json.put(params.boxedThreshold, "holdStillTimeout");
        }
        if (params.boxedDuration != null) {
            json.put(params.boxedDuration, "timeout");
        }
        if (params.boxedScale != null) {
            json.put(params.boxedScale, "holdStillFraction");
        }
        if (params.boxedCount != null) {
            json.put(params.boxedCount, "messageQueueSize");
        }
        if (params.boxedIndex != null) {
            json.put(params.boxedIndex, "minBrightness");
        }
        // Command 4 takes no frame bytes, only the JSON parameters.
        ResponseWrapper response = core.execute(this, 4, null, json.toString());
        // Only a converted status of 1 counts as success.
        return FaceCoreBase.convertStatus(response.status) == 1;
    }

    /** The session parameters this screen gives the core. */
    public FaceParams createSessionConfig() {
        FaceParams params = new FaceParams();
        // For example, if isRecordingEnabled() is true and recordLiveness is false, "record" is
        // sent as false.
        params.enabled = isRecordingEnabled() && recordLiveness;
        params.boxedThreshold = getHoldStillTimeout();
        params.boxedDuration = getNormalTimeout();
        params.boxedScale = getMinHoldStillFraction();
        params.boxedCount = getMessageQueueSize();
        params.boxedIndex = getMinBrightness();
        return params;
    }

    /** Sends a face capture outcome to the app and closes the screen. */
    public void notifyClientAndFinish(TaggedHolder response) {
        // The camera is stopped before the app is called, so no further frames reach the detector.
        unregisterObservers();
        FaceSdkManager manager = FaceSdkManager.getInstance();
        if (manager.faceCallback != null) {
            // The outcome is passed to the app's callback through onError; when no callback is
            // set, it is not delivered.
            manager.faceCallback.onError(response);
        }
        // The callback is cleared, so each capture delivers at most one outcome through it.
        manager.faceCallback = null;
        manager.detecting = false;
        finish();
    }

    public void unregisterObservers() {
        this.finishRequested = true;
        stopPreview();
    }

    @Override
    public void onCancel() {
        // This only pauses frame processing; the camera stays open until stopPreview.
        this.previewPaused = true;
    }

    @Override
    public void onActivityEvent() {
        // Releases the camera, its reader and its thread.
        stopPreview();
    }

    @Override
    public void onUiAction() {
        this.videoCount = 0;
    }

    public void onVideoEncoded(VideoEncoder encoder, String path, int size, String label, boolean completed) {
        // path goes in as the upload's token argument, and size goes in as its maxRetries
        // argument.
        if (isEncodingEnabled() && path != null) {
            uploadLivenessVideo(encoder, path, label, size);
        }
    }

    /** Uploads a recorded liveness video for the session whose transaction id is label. */
    public void uploadLivenessVideo(VideoEncoder encoder, String token, String label, int maxRetries) {
        // token is treated as a file path; when no file exists at that path, nothing is uploaded.
        File file = new File(token);
        if (!file.exists()) {
            return;
        }
        FaceSdkManager manager = FaceSdkManager.getInstance();
        MethodChannelWrapper channel = new MethodChannelWrapper();
        channel.baseUrl = manager.serviceUrl;
        channel.utils = new app.http.HttpTransport(23);
        LivenessVideoSession session = new LivenessVideoSession(channel);
        // Each upload gets its own single-thread executor, so it runs off the calling thread;
        // state and getVideoName() are read when the task is created.
        Executors.newSingleThreadExecutor().execute(new LivenessVideoUploadTask(session, file, state, false, label, getVideoName(), maxRetries));
    }

    /** Lights the screen fully (the front camera's light) or gives brightness back to the system. */
    public void setScreenLight(boolean on) {
        this.lightActive = on;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 1.0f forces full brightness, and BRIGHTNESS_OVERRIDE_NONE hands brightness control back
        // to the system.
        attributes.screenBrightness = on ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // The window attributes must be set again for the change to take effect.
        getWindow().setAttributes(attributes);
    }

    public boolean isLightActive() {
        return lightActive;
    }
}
