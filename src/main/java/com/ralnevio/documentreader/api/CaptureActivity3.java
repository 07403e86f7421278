/*
 * Runs the document-capture screen: onCreate builds the camera fragment and sensors, onResume
 * fixes the orientation or follows the sensor, and each successful camera switch calls
 * startCameraPreview, which turns on processing and the UI. Each preview frame goes into onFrame,
 * which filters it, stores it with buildFrame, and then either sends it to the core through
 * recognizeFrame or runs a flash sequence that collects UV, white and IR frames for
 * recognizeSerialFrames. The core answers through onResult, and its status decides the next step:
 * keep scanning with the stored frame, switch to white-light mode with a hologram hint, start
 * flashing, move to the next page through startResultAnimation, or close through
 * onProcessingFinished and finishWithResult. The FlashState in captureState carries frame slots
 * and flags between onFrame, onResult and the flash steps, and stateLock guards some of its
 * updates. Hint hiding, timeouts and delayed steps run as tasks posted to the activity handler.
 */
package com.ralnevio.documentreader.api;

import analysis.AnalysisTask;
import bluetooth.BleCallback;
import callbacks.HologramListener;
import callbacks.ResultRunnable;
import camera.Camera2Fragment;
import camera.CameraFragment;
import camera.CameraListener;
import camera.LegacyCameraFragment;
import strings.StringResolver;
import chameleon.AndroidChameleon;
import kotlin.jvm.internal.Intrinsics;
import app.bridge3.ReaderPlugin;
import app.bridge3.Angles;
import config.SessionConfig;
import net.ralmero.socket.HostEntry;
import json.JsonObject;
import debug.DebugLog;
import detection.DetectedFace;
import errors.ErrorInfo;
import frame.FrameParams;
import recognition.ScanOptions;
import gesture.GestureCallback;
import gesture.ScaleCallback;
import util.AppUtils;
import hologram.HologramAnimator;
import listeners.VideoCompletionListener;
import app.imaging.FrameFaceDetector;
import app.docreader.model.CaptureConfig;
import app.docreader.model.DocumentPosition;
import app.docreader.model.GraphicField;
import app.docreader.model.ContainerField;
import app.docreader.model.ImageQualityCheckList;
import app.docreader.model.ScanResults;
import app.docreader.model.TextField;
import app.docreader.model.TextValue;
import app.reflect.ParcelReader;
import video.RawFrame;
import video.VideoEncoder;
import serialization.ParamSerializer;
import androidx.core.content.res.ResourcesCompat;
import callbacks.ResultCallback;
import util.ChatAction;
import services.ServicesAvailability;
import services.ServicesVersion;
import app.customization.DeviceChecker;
import text.PathBuilder;
import tasks.InitTask;
import net.ellazo.client.ApiClient;
import ui.DrawableUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.customization.CustomizationViewBuilder;
import com.ralnevio.documentreader.api.ble.BLEWrapper;

import io.sentry.M1_2;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class CaptureActivity3 extends BleActivityBase implements CameraListener, CaptureCallback, SensorEventListener, ResultCallback {
    /**
     * Static, so one lock is shared by every instance. It guards the warm-up skip counter, the
     * motion flag, the frameFinished and lastFrame pair in setFrameFinished, and the status and
     * page advance in startResultAnimation. Many other FlashState writes happen without it.
     */
    public static final Object stateLock = new Object();
    public View overlayView;
    /**
     * Shut down and cleared in onDestroy when it has been set.
     */
    public ScheduledExecutorService scheduler;
    /**
     * The overlay fragment that holds the hints, buttons and animation views. Most of its views
     * are touched only after isReady() returns true, but many methods dereference the fragment
     * itself without a null check.
     */
    public DocumentCaptureFragment cameraUi;
    /**
     * Counted in onCreate from the Camera2 id list or the legacy camera count, and 0 if listing
     * fails. startCameraPreview uses it to decide whether to show the switch-camera button.
     */
    public int cameraCount;
    /**
     * Set in onCreate: the feature's captureMode for auto-capture scenarios, else 2. In modes 1
     * and 2, onFrame does not auto-process frames while status is 1, and a different start hint is
     * shown. The video encoder and orientation-driven page starts only run in mode 0.
     */
    public int captureMode;
    /**
     * View visibility constants chosen in onStartRequested from showTopHint and showBottomHint.
     * showMessage reapplies them every time it shows a message.
     */
    public int topHintVisibility;
    public int bottomHintVisibility;
    /**
     * The previous linear-acceleration sample. onSensorChanged compares the sum of the new axes
     * against the sum of these three.
     */
    public float lastAccelX;
    public float lastAccelY;
    public float lastAccelZ;
    /**
     * Written under stateLock by onSensorChanged. While it is true and the motion check is on,
     * onFrame drops frames.
     */
    public boolean deviceMoving;
    /**
     * While true, onFrame drops frames. It is set when the example image or the page animation
     * starts, and startCameraPreview clears it.
     */
    public boolean animationPaused;
    /**
     * Set by onStartRequested when imageConfig supplies a fixed top hint (this field) or bottom
     * hint (the next field). While set, showMessage discards any other message for that line, so
     * the configured text stays.
     */
    public boolean topMessageLocked;
    public boolean bottomMessageLocked;
    /**
     * Becomes true once the example image has actually played, so startCameraPreview shows it at
     * most once. It stays false when the UI was not ready, and the next call then retries.
     */
    public boolean cameraImageSet;
    /**
     * Master switch for frame handling: buildFrame, recognizeBitmap, showMessage and onFrame do
     * nothing while it is false. startCameraPreview sets it, onDestroy clears it, and onResume
     * clears it when the orientation is fixed rather than driven by the sensor.
     */
    public boolean processingEnabled;
    /**
     * Set when the page animation shows the header highlight, so that a later startCameraPreview
     * applies the highlight color again.
     */
    public boolean highlightVisible;
    /**
     * When true, the help button is shown and scheduleTimeout posts nothing.
     */
    public boolean showRetryButton;
    /**
     * Set on the first successful camera switch. Until then, startCameraPreview skips preview
     * sizing and the example image, and onOrientationChanged does not build the video encoder.
     */
    public boolean cameraStarted;
    /**
     * A one-shot request for startResultAnimation, which returns at once while it is false and
     * clears it when it runs. It is set when another page is expected.
     */
    public boolean hasMorePages;
    /**
     * Forces the next onOrientationChanged reading through the change test even when the computed
     * rotation equals the current one. onResume sets it when it presets rotation 2, and the change
     * test clears it.
     */
    public boolean orientationChanged;
    /**
     * Set by startFlashing. On the non-Chameleon path, startFlashing checks it and refuses a
     * second flash request.
     */
    public boolean flashInProgress;
    /**
     * Capture configuration looked up in onCreate from the session scenario name. Its name,
     * autoCapture, visible, enabled, optional and priority fields steer most decisions in this
     * class.
     */
    public CaptureConfig scenario;
    /**
     * Frame mode string from DeviceChecker.getCameraMode, recomputed on each camera switch. "none"
     * turns off crop mapping and the frame button, and "max" selects the max frame drawable.
     */
    public String cameraMode;
    public SensorManager sensorManager;
    public Sensor linearAccelerationSensor;
    public Sensor lightSensor;
    public Sensor accelerometerSensor;
    public OrientationListener orientationListener;
    /**
     * Created on first use by detectDocuments. Its task is cancelled in onPause and on a failed
     * camera switch, and onDestroy drops the detector.
     */
    public FrameFaceDetector detector;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Time of the last startFlashing call. The test scenarios and the FullAuth log report the
     * milliseconds elapsed since then.
     */
    public long startTime;
    /**
     * Results of the page that reported more pages available, kept when onProcessingFinished moves
     * on to the next page.
     */
    public ScanResults previousResult;
    /**
     * The session scenario name that onCreate saves in document-locate mode before switching the
     * session to "Locate". finishWithResult and the locate path of onResult write it back.
     */
    public String savedScenario;
    /**
     * Created on demand in recognizeBitmap. Only its size is read there, to number the next page.
     */
    public ArrayList capturedPages;
    /**
     * Created in onCreate only for online processing and null otherwise. recognizeFiles posts its
     * request through it.
     */
    public ApiClient documentTransport;
    public boolean recognitionStarted;
    /**
     * True from the in-place swap to the IR camera fragment in onFrame until the following
     * onCameraSwitched. That call then keeps the current video encoder and clears the flag.
     */
    public boolean cameraFragmentSwapped;
    public RelativeLayout rootLayout;
    /**
     * Camera ISO and exposure saved when white-light mode starts in onResult. applyCameraState
     * writes them back when that mode ends.
     */
    public Integer savedIso;
    public RelativeLayout cameraLayout;
    public Float savedExposureTime;
    /**
     * Current screen orientation code (0, 1 or 2 as used here), or -1 until onResume or
     * onOrientationChanged sets it. It is converted with Angles.orientationToDegrees for frame
     * rotation and cropping.
     */
    public int rotation = -1;
    /**
     * Raw sensor angle last accepted by onOrientationChanged, used for its 15-degree threshold. -1
     * means no reading has been accepted yet.
     */
    public int lastOrientation = -1;
    /**
     * The orientation the screen is fixed to (0 portrait, 1 and 2 landscape); -1 until the
     * scenario or the first orientation reading sets it.
     */
    public int orientationMode = -1;
    /** The video of the capture, when recording is on. */
    public VideoEncoder videoEncoder;
    /** Set once the recording setting has been read for the started camera. */
    public boolean cachedSettings;
    /**
     * Page counter advanced by startResultAnimation. onResult uses it to pick the document quad
     * and the image-quality group for the current page.
     */
    public int pageIndex = 0;
    /**
     * Wall-clock milliseconds of the last motion sample that was scored. Samples closer than 30 ms
     * to it are not scored.
     */
    public long lastSensorTime = 0L;
    /**
     * Frame slots and flags shared by onFrame, onResult and the flash steps. The field is final,
     * so the instance built in the constructor is never replaced.
     */
    public final FlashState captureState;
    /**
     * True while lockSettings holds the camera settings for a flash or IR sequence, and cleared
     * when the settings are unlocked.
     */
    public boolean isFlashing;
    /**
     * onResult ignores results once either flag is set. isFinishing, which onBackPressed sets,
     * also stops onFrame from building frames.
     */
    public boolean isDestroyed;
    public boolean isFinishing;
    /**
     * Start of camera timing, reset when the WP7 IR flow restarts the preview. It is logged as
     * elapsed milliseconds on a camera switch and on the first IR frame.
     */
    public long startCameraTime;
    public long elapsedTime;
    /**
     * Index of the IR camera found in onCreate, or -1 when there is none. DeviceChecker.isIrCamera
     * compares it with the fragment's camera id, and onFrame opens this id when it swaps to the IR
     * fragment.
     */
    public int cameraId;
    public CameraFragment cameraFragment;
    public int captureStep;
    public int closeReason;
    public boolean closedByUser;
    public final Object activityLock;
    public final BleCheckCallbackHolder bleCheckCallback;
    public final GestureCallback gestureListener;
    public final ScaleCallback scaleListener;
    /**
     * The hide tasks are kept as fields so that the same instance can be passed to removeCallbacks
     * before it is posted again. Handler matches callbacks by identity, so a freshly built task
     * could not cancel a pending one.
     */
    public final UiTask hideBottomHint;
    public final CaptureTask hideTopHint;
    public final UiTask hideResultHint;
    public final UiTask hideDebugHint;
    /**
     * The single BLE callback, returned by createBleCallback and also passed to the Chameleon
     * flash routine.
     */
    public final BleCallbackHandler bleCallback;

    /**
     * Seeds the shared state. Frames start paused. frameFinished is true so the first accepted
     * frame can go to the core. Sending and motion checks are on, and no lit frame is required.
     * Status 1 is the scanning state that onFrame feeds to the core. finishAction stays -1 until
     * onProcessingFinished records an action.
     */
    public CaptureActivity3() {
        FlashState state = new FlashState();
        state.paused = true;
        state.frameFinished = true;
        state.sendToCore = true;
        state.motionCheckEnabled = true;
        state.needUvFront = false;
        state.needUvBack = false;
        state.needWhiteBack = false;
        state.status = 1;
        state.finishAction = -1;
        state.mainFrame = null;
        state.whiteFrame = null;
        state.uvFrontFrame = null;
        state.uvBackFrame = null;
        state.irLeftFrame = null;
        state.irRightFrame = null;
        state.lastFrame = null;
        state.processingFrame = null;
        captureState = state;
        isFlashing = false;
        isDestroyed = false;
        isFinishing = false;
        // Timing starts at construction, before onCreate, so the first camera-switch log includes
        // activity startup.
        startCameraTime = System.currentTimeMillis();
        elapsedTime = 0L;
        cameraId = -1;
        activityLock = new Object();
        bleCheckCallback = new BleCheckCallbackHolder(this);
        gestureListener = new GestureCallback(this, 1);
        scaleListener = new ScaleCallback(this, 1);
        hideBottomHint = new UiTask(this, 0);
        hideTopHint = new CaptureTask(this, 10);
        hideResultHint = new UiTask(this, 1);
        hideDebugHint = new UiTask(this, 2);
        bleCallback = new BleCallbackHandler(this, 0);
    }

    /**
     * Shows a top message and the spinner, then flashes the capture overlay: flashView is made
     * fully opaque and fades to transparent over 250 ms. showMessage drops the message when
     * processing is disabled.
     */
    public static void showCaptureFlash(CaptureActivity3 activity) {
        activity.showMessage(0, StringResolver.getString(activity, activity.localizedString, 2131822190), true);
        activity.cameraUi.setProgressVisible(true);
        DocumentCaptureFragment fragment = activity.cameraUi;
        fragment.flashView.setAlpha(1.0F);
        fragment.flashView.setVisibility(View.VISIBLE);
        fragment.flashView.animate().alpha(0.0F).setDuration(250L).start();
    }

    /**
     * Posts to handler, so this may be called from a worker thread.
     */
    public static void postStatusUpdate(CaptureActivity3 activity, String status) {
        activity.handler.post(new CaptureBackgroundTask(activity, 4, status));
    }

    /**
     * Forwards the encoded video's path as a "video_encoder_completion" event, but only when the
     * core holds a completion listener whose get() returns non-null. Otherwise the file is not
     * reported.
     */
    public static void onVideoEncoded(File file) {
        if ((DocumentReaderCore.getInstance().videoCompletionListener != null
                ? (VideoCompletionListener) DocumentReaderCore.getInstance().videoCompletionListener.get() : null) != null) {
            Intrinsics.checkNotNullParameter(DocumentReaderCore.getInstance().sessionId.toString(), "<anonymous parameter 0>");
            ReaderPlugin.sendEvent(file.getPath(), "video_encoder_completion");
        }
    }

    /**
     * Switches the torch by simulating a click on the torch button, and only when the wanted state
     * differs from isTorchOn(). frameFinished is cleared first, so no frame is sent while the
     * light changes. A follow-up CaptureTask is posted after 700 ms when turning on and 300 ms
     * when turning off.
     */
    public final void controlWhiteLight(boolean enable) {
        DocumentReaderCore.getInstance().logger.logInfo("controlWhiteLight: " + enable);
        setFrameFinished(false);
        final int interval = enable ? 700 : 300;
        if (enable && !cameraFragment.isTorchOn()) {
            DocumentCaptureFragment fragment = cameraUi;
            // The click is skipped when the UI is not ready. The torch then stays as it was, but
            // the delayed task is still posted.
            if (fragment.isReady()) {
                fragment.previewButton.callOnClick();
            }
        } else if (!enable && cameraFragment.isTorchOn()) {
            // flash already enabled and should be disabled
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment.isReady()) {
                fragment.previewButton.callOnClick();
            }
        }
        handler.postDelayed(new CaptureTask(this, 3), interval);
    }

    /**
     * Ends live capture on the UI. It hides the frame, disables the buttons and dims the gallery
     * button to alpha 180 of 255, then stops the orientation, motion and light listeners. The
     * accelerometer is not unregistered here, because onSensorChanged removes it after its first
     * reading.
     */
    public final void stopSensors() {
        cameraUi.setFrameVisible(false);
        cameraUi.setButtonsEnabled(false);
        DocumentCaptureFragment fragment = cameraUi;
        if (fragment.isReady()) {
            fragment.galleryButton.setEnabled(false);
            fragment.galleryButton.setImageAlpha(180);
        }
        cameraUi.hideFrame();

        OrientationListener listener = orientationListener;
        if (listener != null) listener.disable();
        Sensor linearSensor = linearAccelerationSensor;
        if (linearSensor != null) sensorManager.unregisterListener(this, linearSensor);
        Sensor light = lightSensor;
        if (light != null) sensorManager.unregisterListener(this, light);
    }

    /**
     * Packs a preview frame for the core. It returns null when processing is off, the camera or UI
     * is missing, or a Camera2 YUV conversion fails. A nonzero light overrides the light type
     * chosen by createFrameParams. type goes into the frame's status; onFrame passes 0 and 1 and
     * logs them as page index 0 and 1. Callers store the result in FlashState slots.
     */
    public final ScanState buildFrame(byte[] image, int light, int type) {
        // Ignore frames which arrived before processing actually started or after it already ended
        if (!processingEnabled) return null;

        CameraFragment fragment = cameraFragment;
        if (fragment != null && cameraUi != null) {
            if (fragment.P == null) return null;

            FrameParams frameParams;

            // Camera2 frames are converted only to learn the real bitmap size. The frame carries
            // the raw bytes, not the bitmap.
            if (fragment.isCamera2()) {
                Bitmap convertedImage = AppUtils.yuvToBitmap(image, fragment.getImageWidth(), fragment.getImageHeight());
                if (convertedImage == null) return null;

                frameParams = createFrameParams(convertedImage.getWidth(), convertedImage.getHeight(), 254);
            } else {
                frameParams = createFrameParams(fragment.getPreviewWidth(), fragment.getPreviewHeight(), 17);
            }

            // A light of 0 keeps the choice made by createFrameParams. For example, onFrame passes
            // 128 and 6 for the lit frames of a flash pass.
            if (light != 0) {
                frameParams.lightType = light;
            }

            frameParams.cameraApi = fragment.isCamera2() ? 1 : 0;
            frameParams.deviceReady = isDeviceReady();
            frameParams.imageFormat = 17;

            // The crop is computed after the dimensions are final, because adjustCropRect clamps
            // against frameParams.width and height.
            adjustCropRect(frameParams);

            // Counts the quarter turns between screen and sensor and drops the sign. If
            // orientationToDegrees gives 0 and the sensor is mounted at 90, (0-90)/90 = -1 becomes
            // 1. A sensor at 270 gives 3. A difference of 360 gives 4, which is folded to 0.
            int orientation = (Angles.orientationToDegrees(rotation) - fragment.sensorOrientation) / 90;
            if (orientation < 0) {
                orientation *= -1;
            }
            final int correctedOrientation = orientation == 4 ? 0 : orientation;
            ScanState frame = new ScanState(0);

            // The bytes are copied, so later writes to the camera's array do not change a stored
            // frame. The quarter-turn count is kept in the frame's width field, and the index is
            // fixed at 0.
            frame.errorsList = ByteBuffer.wrap(Arrays.copyOf(image, image.length));
            frame.resultsList = frameParams;
            frame.index = 0;
            frame.status = type;
            frame.width = correctedOrientation;
            return frame;
        }
        return null;
    }

    /**
     * Runs the frame detector on a buffer, or returns null when the scenario is not marked
     * visible. The detector is built on first use. Its InitTask runs on a new single-thread
     * executor only when the services availability check returns 0, but the detector is stored and
     * queried either way.
     */
    public final DetectedFace[] detectDocuments(ByteBuffer imageData, int bufferLength, int width, int height, int orientation) {
        if (!scenario.visible) return null;
        if (detector == null) {
            Context applicationContext = getApplicationContext();
            FrameFaceDetector newDetector = new FrameFaceDetector(3);
            if (ServicesAvailability.INSTANCE.checkAvailability(applicationContext, ServicesVersion.MIN_VERSION) == 0) {
                Executors.newSingleThreadExecutor().execute(new InitTask(newDetector, 17, applicationContext));
            }
            detector = newDetector;
        }
        return detector.detectFaces(imageData, bufferLength, width, height, orientation, 0);
    }

    /**
     * Picks the frame button drawable. For "max" it uses the configured frameMaxDrawable, else a
     * built-in one; any other mode uses frameMinDrawable, else its built-in one. The resource is
     * loaded even when an override wins.
     */
    public final Drawable getFrameDrawable(String mCameraMode) {
        if (mCameraMode.equals("max")) {
            Drawable resDrawable = getResources().getDrawable(2131165503);
            return DocumentReaderCore.getInstance().imageConfig.frameMaxDrawable != null
                    ? DocumentReaderCore.getInstance().imageConfig.frameMaxDrawable : resDrawable;
        }
        Drawable resDrawable = getResources().getDrawable(2131165507);
        return DocumentReaderCore.getInstance().imageConfig.frameMinDrawable != null
                ? DocumentReaderCore.getInstance().imageConfig.frameMinDrawable : resDrawable;
    }

    /**
     * Builds the per-frame camera metadata the core receives. A missing ISO, focal length or
     * exposure becomes -1. Brightness is an exposure value computed from exposure, ISO and
     * aperture. On Chameleon7 devices the external device counts as connected without a BLE check.
     */
    public final FrameParams createFrameParams(int width, int height, int format) {
        boolean isDeviceConnected;
        if (!AppUtils.isChameleon7Device()) {
            BLEWrapper ble = bleWrapper;
            isDeviceConnected = ble != null && ble.isConnected();
        } else {
            isDeviceConnected = true;
        }

        // Light type: 24 when the IR camera is active and the device is connected. Otherwise
        // 67108870 when the torch is on in white-light mode. Otherwise 6.
        int lightMode = DeviceChecker.isIrCamera(cameraFragment.cameraId, cameraId) && isDeviceConnected
                ? 24 : cameraFragment.isTorchOn() && captureState.whiteLightMode ? 67108870 : 6;
        CameraFragment fragment = cameraFragment;
        int displayRotation = rotation;
        FrameParams frameParams = new FrameParams(width, height, format);
        Integer iso = fragment.getIso();
        Float focalLength = fragment.getFocalLength();
        Float exposureTime = fragment.getExposureTime();
        frameParams.iso = iso != null ? iso.intValue() : -1;
        frameParams.focalLength = focalLength != null ? focalLength.floatValue() : -1.0;
        frameParams.exposureTime = exposureTime != null ? exposureTime.floatValue() : -1.0;
        frameParams.brightness = AppUtils.calculateExposureValue(exposureTime, iso, fragment.getAperture());
        // Camera2 uses (display degrees - sensor) % 360, and Java's % keeps the sign: display 0
        // with a 270 sensor gives -270. Legacy uses -sensor - display: a 90 sensor with the
        // display at 90 degrees gives -180.
        if (fragment.getCameraApi() == 2) {
            frameParams.rotation = (Angles.orientationToDegrees(displayRotation) - fragment.sensorOrientation) % 360;
        } else {
            frameParams.rotation = -fragment.sensorOrientation - Angles.orientationToDegrees(displayRotation);
        }
        frameParams.lightType = lightMode;
        // Chameleon7 remaps three values: -270 becomes 90, 270 becomes -90 and -180 becomes 0. For
        // example, the Camera2 case above (-270) is sent as 90. Other values pass through
        // unchanged.
        if (AppUtils.isChameleon7Device()) {
            int frameRotation = frameParams.rotation;
            if (frameRotation == -270) {
                frameParams.rotation = 90;
            } else if (frameRotation == 270) {
                frameParams.rotation = -90;
            } else if (frameRotation == -180) {
                frameParams.rotation = 0;
            }
        }
        return frameParams;
    }

    /**
     * Chooses Camera2Fragment when DeviceChecker.selectCameraApi returns 2 for the scenario's
     * preview size, and the legacy fragment otherwise. onCreate repeats the same test to count
     * cameras with the matching API.
     */
    public final CameraFragment createCameraFragment() {
        return DeviceChecker.selectCameraApi(DeviceChecker.getPreviewWidth(scenario), DeviceChecker.getPreviewHeight(scenario)) == 2
                ? new Camera2Fragment() : new LegacyCameraFragment();
    }

    /**
     * Ends a capture pass. Either it moves on to another page of the same document and keeps the
     * activity open, or it stops sensors and leaves through one of four routes: pending barcode
     * handling, manual crop, a wait for the video encoder, or finishWithResult with action. A null
     * results value skips both the next-page branch and the crop branch.
     */
    public final void onProcessingFinished(ScanResults results, int action) {
        FlashState state = captureState;
        // White-light mode is undone first, so camera settings, torch and hints are back to normal
        // whichever branch follows.
        if (state.whiteLightMode) applyCameraState();

        if (results != null) {
            // Multipage follows the session flag unless the page limit is reached. With maxPages 2
            // and pagesCount 2 the flag is forced off. A maxPages of 0 means no limit here.
            Boolean hasMorePages = DocumentReaderCore.getInstance().sessionConfig.multipageProcessing;
            if (DocumentReaderCore.getInstance().featureConfig.maxPages > 0
                    && results.scanStatus.detailsOptical.pagesCount >= DocumentReaderCore.getInstance().featureConfig.maxPages) {
                hasMorePages = Boolean.FALSE;
            }
            // Moves to the next page only when the scenario is not enabled, core results are not
            // being skipped, multipage is on and the result's pageIndex is not 0.
            if (!scenario.enabled && !state.skipCoreResults && hasMorePages != null && hasMorePages && results.pageIndex != 0) {
                DocumentReaderCore.getInstance().logger.logInfo("Visual Processing finished: More pages available for document");
                previousResult = results;
                // Reports status 2 to the core and starts a new core page before the UI is reset
                // for scanning.
                DocumentReaderCore.getInstance().completeWithError(2, null);
                DocumentReaderCore.getInstance().startPage();

                cameraUi.setProgressVisible(false);
                OrientationListener listener = orientationListener;
                if (listener != null && listener.canDetectOrientation()) {
                    orientationListener.disable();
                }

                cameraUi.setFrameVisible(true);
                cameraUi.setButtonsEnabled(true);
                cameraUi.hideFrame();

                // hasMorePages arms startResultAnimation, and clearing paused lets onFrame feed
                // frames again.
                this.hasMorePages = true;
                state.paused = false;

                // On WP7 in FullAuth with the IR camera active, the preview restarts on the
                // regular camera from DeviceChecker.getCameraId instead of playing the page
                // animation. The fragment's exposure and focus flags are reset for the new stream.
                if (AppUtils.isWp7Device() && DeviceChecker.isIrCamera(cameraFragment.cameraId, cameraId) && scenario.name.equals("FullAuth")) {
                    int nextCameraId = DeviceChecker.getCameraId(this, scenario);
                    startCameraTime = System.currentTimeMillis();
                    applyCameraSettings();
                    CameraFragment fragment = cameraFragment;
                    fragment.stopPreview();
                    fragment.cameraId = nextCameraId;
                    fragment.startPreview();
                    fragment.exposureStable = false;
                    fragment.isFocusing = false;
                    return;
                }
                startResultAnimation();
                return;
            }
        }

        // From here the activity is closing, so sensors and buttons are stopped first.
        stopSensors();

        // In session mode 1, barcode images found in the core results go to a background task, and
        // this method returns without finishing.
        if ((DeviceChecker.getSessionConfig() != null ? DeviceChecker.getSessionConfig().mode : -1) == 1 && processPendingItems()) {
            return;
        }

        ResultCallback internalResultCallback = DocumentReaderCore.getInstance().activeCallback;
        DocumentReaderCore.getInstance().logger.logInfo("Processing finished: closing CaptureActivity");

        // Stored so the action survives a deferred finish.
        state.finishAction = action;

        final boolean implementationsFinish;
        VideoEncoder videoEncoder = this.videoEncoder;
        // If the video encoder is still running (state not 4), crop applies and recording is on,
        // the screen switches to a waiting message with the spinner and the flash turned off. In
        // that case this method does not call finishWithResult.
        if (videoEncoder != null && videoEncoder.state != 4 && shouldShowCrop() && DeviceChecker.isVideoRecordingEnabled()) {
            // show message after processing finished
            cameraUi.setFrameVisible(false);
            cameraUi.hideFrame();
            cameraUi.setButtonsEnabled(false);
            cameraUi.setProgressVisible(true);

            showMessage(0, StringResolver.getString(this, localizedString, 2131821052), false);

            CameraFragment fragment = cameraFragment;
            if (fragment != null) fragment.turnOffFlash();
            implementationsFinish = false;
        } else {
            implementationsFinish = true;
        }

        // Manual crop starts only when there are results, and canStartCrop must allow it. Then a
        // disabled crop posts status 4 to the callback, and missing core results post status 5.
        // Otherwise CropImageActivity starts in a new task with the crop flag reset. A failure to
        // start it is logged, reported through ErrorReportRunnable, and followed by releasing core
        // resources.
        if (DocumentReaderCore.getInstance().sessionConfig.isManualCropEnabled() && results != null) {
            DocumentReaderCore.getInstance().attachActivity(this);
            DocumentReaderCore.getInstance().logger.logInfo("Processing finished: start Manual Crop process");
            DocumentReaderCore core = DocumentReaderCore.getInstance();

            if (ParcelReader.canStartCrop(this, internalResultCallback, core.sessionConfig, false, null)) {
                Handler handler = new Handler(Looper.getMainLooper());
                if (!DocumentReaderCore.getInstance().sessionConfig.isManualCropEnabled()) {
                    handler.post(new ResultRunnable(internalResultCallback, 4));
                } else if (core.results == null) {
                    handler.post(new ResultRunnable(internalResultCallback, 5));
                } else {
                    try {
                        core.activeCallback = internalResultCallback;
                        core.setCropCompleted(false);
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        core.logger.logInfoException(e);
                        handler.post(new ErrorReportRunnable(internalResultCallback, e, 0));
                        core.releaseResources();
                    }
                }
            }
        } else {
            // Without crop the activity finishes right away, unless the video branch above
            // deferred it.
            DocumentReaderCore.getInstance().logger.logInfo("Processing finished: skip manual crop, results is null: " + (results == null));
            if (implementationsFinish) {
                finishWithResult(state.finishAction, null);
            }
        }
    }

    /**
     * True when backendParams is set, processing is offline, and this is not multipage capture in
     * captureMode 2; for example, multiPage on with captureMode 2 gives false. It gates the
     * startup spinner, the BLE check callback, the video wait, and keeping frames paused after a
     * camera switch.
     */
    public final boolean shouldShowCrop() {
        return DocumentReaderCore.getInstance().sessionConfig.backendParams != null
                && !DeviceChecker.isOnlineProcessing()
                && (!DocumentReaderCore.getInstance().featureConfig.multiPage || captureMode != 2);
    }

    /**
     * On Chameleon7 no BLE connection is needed. Elsewhere a missing or disconnected BLEWrapper
     * gives false. The result then equals isBleRequired(), so a connected device still reports
     * false when the scenario does not need BLE.
     */
    public final boolean isDeviceReady() {
        if (!AppUtils.isChameleon7Device()) {
            BLEWrapper ble = bleWrapper;
            if (ble == null || !ble.isConnected()) {
                return false;
            }
        }
        return isBleRequired();
    }

    /**
     * Hands the final action and any error to the core, then restores the scenario name saved for
     * document-locate mode.
     */
    public final void finishWithResult(int action, ErrorInfo backgroundTaskResult) {
        DocumentReaderCore.getInstance().finishWithError(this, action, backgroundTaskResult);

        if (savedScenario != null) DocumentReaderCore.getInstance().sessionConfig.scenario = savedScenario;
    }

    /**
     * Arms capture once the camera is running, called from onCameraSwitched while processing is
     * enabled. It turns processing on, applies customization, shows the start hint, sizes the
     * overlay to the preview and plays the example image once. It then sets button visibility,
     * schedules the recognition timeout and plays any pending page animation. It changes nothing
     * when the scenario or UI is not yet set.
     */
    public final void startCameraPreview() {
        if (scenario == null) return;
        if (cameraUi == null) return;

        // Video setup comes before processingEnabled is set. prepareVideoEncoder does nothing
        // until orientationMode is known.
        prepareVideoEncoder();

        final DocumentCaptureFragment cUi = cameraUi;

        processingEnabled = true;
        animationPaused = false;

        // onStartRequested styles the hints and locks any configured texts before the default
        // start hint is shown. A configured top hint therefore keeps priority over that top
        // message.
        onStartRequested();

        if (shouldShowCrop() && captureState.paused) {
            cameraUi.setProgressVisible(true);
        }

        // The start hint is skipped on the IR camera. Modes 1 and 2 get one text. Other modes get
        // another text, but only when BLE is not required or the device is connected.
        if (!DeviceChecker.isIrCamera(cameraFragment.cameraId, cameraId)) {
            int mode = captureMode;
            if (mode != 1 && mode != 2) {
                if (!isBleRequired() || bleWrapper != null && bleWrapper.isConnected()) {
                    showMessage(0, StringResolver.getString(this, localizedString, 2131822059), true);
                }
            } else {
                showMessage(0, StringResolver.getString(this, localizedString, 2131822193), true);
            }
        }

        cUi.scenario = scenario;
        Boolean overlayEnabled = DocumentReaderCore.getInstance().sessionConfig.showPanel;
        cUi.captureOverlayEnabled = overlayEnabled != null && overlayEnabled;

        // When the sensor orientation differs from the degrees of orientation 0, width and height
        // are swapped. For example, a 1920x1080 surface with a 90-degree sensor against 0 gives an
        // overlay 1080 wide and 1920 high.
        if (cameraStarted) {
            CameraFragment fragment = cameraFragment;
            final int sensorOrientation = fragment.sensorOrientation;
            final int surfaceWidth = fragment.getSurfaceWidth();
            final int surfaceHeight = cameraFragment.getSurfaceHeight();
            if (sensorOrientation != Angles.orientationToDegrees(0)) {
                cUi.previewWidth = surfaceHeight;
                cUi.previewHeight = surfaceWidth;
            } else {
                cUi.previewWidth = surfaceWidth;
                cUi.previewHeight = surfaceHeight;
            }

            cUi.previewMirrored = cameraFragment.previewMirrored;
            cUi.showHint(DrawableUtils.getDefaultFrameColor(), cameraMode);

            // The example image comes from imageConfig first, then from the scenario name. Mrz,
            // Barcode and CreditCard have their own drawables, and any other name uses the
            // default.
            if (DocumentReaderCore.getInstance().imageConfig.showExample && !cameraImageSet) {
                Drawable resDrawable = DocumentReaderCore.getInstance().imageConfig.exampleDrawable;
                if (resDrawable == null) {
                    switch (scenario.name) {
                        case "Mrz":
                            resDrawable = ResourcesCompat.getDrawable(getResources(), 2131165522, null);
                            break;
                        case "Barcode":
                            resDrawable = ResourcesCompat.getDrawable(getResources(), 2131165513, null);
                            break;
                        case "CreditCard":
                            resDrawable = ResourcesCompat.getDrawable(getResources(), 2131165499, null);
                            break;
                        default:
                            resDrawable = ResourcesCompat.getDrawable(getResources(), 2131165516, null);
                            break;
                    }
                }

                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                ImageView.ScaleType scaleType1 = DocumentReaderCore.getInstance().imageConfig.exampleScaleType;
                if (scaleType1 != null) {
                    scaleType = scaleType1;
                }
                Matrix matrix = DocumentReaderCore.getInstance().imageConfig.exampleMatrix;

                boolean playedExample;
                // Skipped if the UI is not ready or another animation is running. cameraImageSet
                // then stays false, so the next start retries.
                if (!cUi.isReady() || cUi.animationRunning) {
                    playedExample = false;
                } else {
                    CaptureCallback callback = cUi.listener;
                    // Pausing through the listener stops onFrame from processing frames while the
                    // example plays.
                    if (callback != null) {
                        ((CaptureActivity3) callback).animationPaused = true;
                    }

                    cUi.cornerImageView.setImageDrawable(resDrawable);
                    if (scaleType != null) {
                        // MATRIX is applied with a matrix only when one is configured. Any other
                        // combination just sets the scale type.
                        if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                            cUi.cornerImageView.setScaleType(ImageView.ScaleType.MATRIX);
                            cUi.cornerImageView.setImageMatrix(matrix);
                        } else {
                            cUi.cornerImageView.setScaleType(scaleType);
                        }
                    }

                    cUi.cornerImageView.post(new FragmentLayoutTask(cUi, 2));

                    playedExample = true;
                }
                cameraImageSet = playedExample;
            }
        }

        if (highlightVisible && cUi.isReady()) {
            cUi.headerHighlight.getBackground().setColorFilter(cUi.highlightColor, PorterDuff.Mode.SRC);
            cUi.headerHighlight.setVisibility(View.VISIBLE);
        }

        boolean videoProcessing = scenario.autoCapture;
        int functionalityMode = DocumentReaderCore.getInstance().featureConfig.captureMode;
        long recognitionTimeout = 0L;
        // scheduleTimeout multiplies this value by 1000, so it is in seconds. For auto-capture
        // scenarios outside feature modes 1 and 2, the configured timeoutMs is used if it lies
        // within 0..59, else 10: 20 stays 20, while 75 or -1 become 10. Otherwise 0 is passed.
        if (functionalityMode != 2 && DocumentReaderCore.getInstance().featureConfig.captureMode != 1 && videoProcessing) {
            long configuredTimeout = DocumentReaderCore.getInstance().featureConfig.timeoutMs;
            recognitionTimeout = configuredTimeout < 0L || configuredTimeout >= 60L ? 10L : configuredTimeout;
        }
        scheduleTimeout(recognitionTimeout);

        int numberOfCameras = cameraCount;
        CameraFragment fragment = cameraFragment;
        boolean showSwitchCamera;
        // In FullAuth the switch-camera button is hidden when exactly one camera is not facing 2,
        // for example 3 cameras of which 2 face 2. Otherwise the button needs more than one camera
        // and the feature flag.
        check:
        {
            if (scenario.name.equals("FullAuth")) {
                int irCameras = 0;
                for (int i = 0; i < numberOfCameras; i++) {
                    if (fragment.getCameraFacing(this, i) == 2) {
                        irCameras++;
                    }
                }
                // only one regular camera left besides the IR ones
                if (numberOfCameras - irCameras == 1) {
                    showSwitchCamera = false;
                    break check;
                }
            }
            if (numberOfCameras > 1) {
                showSwitchCamera = DocumentReaderCore.getInstance().featureConfig.showSwitchCameraButton;
            } else {
                showSwitchCamera = false;
            }
        }

        if (cUi.isReady()) cUi.helpButton.setVisibility(showSwitchCamera ? View.VISIBLE : View.INVISIBLE);
        // Each button's visibility is set only when the UI is ready. The torch button needs both a
        // flashlight and the feature flag, and the frame button needs a mode other than "none".
        final boolean flashlight = cameraFragment.hasFlashlight && DocumentReaderCore.getInstance().featureConfig.showTorchButton;
        if (cUi.isReady()) cUi.previewButton.setVisibility(flashlight ? View.VISIBLE : View.INVISIBLE);
        final boolean allowGallery = DocumentReaderCore.getInstance().featureConfig.showGalleryButton;
        if (cUi.isReady()) cUi.galleryButton.setVisibility(allowGallery ? View.VISIBLE : View.INVISIBLE);
        final boolean allowFrameChange = DocumentReaderCore.getInstance().featureConfig.showFrameButton && !cameraMode.equals("none");
        if (cUi.isReady()) cUi.closeButton.setVisibility(allowFrameChange ? View.VISIBLE : View.INVISIBLE);
        final boolean showHelp = showRetryButton;
        if (cUi.isReady()) cUi.helpButton.setVisibility(showHelp ? View.VISIBLE : View.INVISIBLE);

        // When BLE is required, non-Chameleon devices show the flash control and the torch icon
        // mirrors the connection. Connected non-WP7 devices that have a battery also show its
        // level.
        if (isBleRequired()) {
            if (!AppUtils.isChameleon7Device()) {
                cUi.setFlashVisible(true);
            }
            BLEWrapper ble = bleWrapper;
            if (ble != null && ble.isConnected()) {
                cUi.setTorchIcon(true);
                if (!AppUtils.isWp7Device() && DeviceChecker.hasBattery(bleWrapper)) {
                    BleActivityBase.setBatteryIcon(bleWrapper.getBatteryValue(), cUi.iconImageView);
                }
            } else {
                cUi.setTorchIcon(false);
            }
        } else {
            cUi.setFlashVisible(false);
        }

        // Acts only if hasMorePages was set, for example by onProcessingFinished moving to a new
        // page.
        startResultAnimation();
    }

    /**
     * Maps a raw angle to an orientation code and applies it after a change of more than 15
     * degrees, or on the first reading. With the bands below, 90 gives 1, 270 gives 2, and 10 or
     * 180 give 0. Angles in 26..65 or 296..335 keep the current rotation as a dead zone. -1 is
     * ignored.
     */
    public final void onOrientationChanged(int mOrientation) {
        if (mOrientation == -1) {
            return;
        }
        final boolean firstOrientation;
        if (lastOrientation == -1) {
            lastOrientation = mOrientation;
            firstOrientation = true;
        } else {
            firstOrientation = false;
        }
        int currentRotation = rotation;
        int newOrientation = 1;
        // Angles outside the first test (above 335, from -24 to 25, or 156..205) give 0. Inside
        // it, 66..155 stays 1, 206..295 and -204..-116 give 2, and everything else keeps the
        // current rotation.
        if (mOrientation <= 335 && (mOrientation > 25 || mOrientation <= -25) && (mOrientation > 205 || mOrientation <= 155)) {
            if (mOrientation <= 65 || mOrientation > 155) {
                if (mOrientation > 205 && mOrientation <= 295 || mOrientation < -115 && mOrientation > -205) {
                    newOrientation = 2;
                } else {
                    newOrientation = currentRotation;
                }
            }
        } else {
            newOrientation = 0;
        }
        // When the device or scenario prefers landscape (mode or priority 2), a portrait result
        // keeps the current rotation instead.
        if ((DeviceChecker.getOrientationMode() == 2 || scenario.priority == 2) && newOrientation == 0) {
            newOrientation = rotation;
        }
        if (rotation != newOrientation || orientationChanged) {
            orientationChanged = false;
            // For example, if the last accepted angle is 80 and the new one is 90, they differ by
            // only 10, so nothing changes unless this is the first reading.
            if (Math.abs(lastOrientation - mOrientation) > 15 || firstOrientation) {
                rotation = newOrientation;
                // orientationMode is set only once here; the video restart below updates it.
                if (orientationMode == -1) orientationMode = newOrientation;
                // The first accepted orientation after the camera starts builds the video encoder,
                // which needs a known orientationMode.
                if (!cachedSettings && cameraStarted) {
                    videoEncoder = null;
                    prepareVideoEncoder();
                    cachedSettings = DeviceChecker.isVideoRecordingEnabled();
                }

                handler.post(new CaptureTask(this, 14));
                lastOrientation = mOrientation;
                // A frame captured in the old orientation is dropped, so it is not sent to the
                // core.
                captureState.lastFrame = null;

                // An active recording is stopped, and a new encoder starts with orientationMode
                // set to the new rotation.
                VideoEncoder videoEncoder = this.videoEncoder;
                if (videoEncoder != null) {
                    videoEncoder.stop();
                    orientationMode = rotation;
                    this.videoEncoder = null;
                    prepareVideoEncoder();
                }

                // A new core page starts only on a later change, not the first reading, and only
                // outside manual multipage mode in capture mode 0.
                if (!firstOrientation && !DocumentReaderCore.getInstance().featureConfig.multiPage) {
                    if (captureMode != 0) return;
                    // startPage runs on its own single-thread executor, off the calling thread.
                    Executors.newSingleThreadExecutor().execute(() -> DocumentReaderCore.getInstance().startPage());
                }
            }
        }
    }

    /**
     * Used by onProcessingFinished in session mode 1. It collects the bitmaps of every
     * GraphicField with fieldType 207 from the core results. If any exist, they go to a
     * CaptureBackgroundTask on a new single-thread executor, and true tells the caller not to
     * finish. It returns false when results, graphic fields or matching fields are missing.
     */
    public final boolean processPendingItems() {
        if (DocumentReaderCore.getInstance().results != null
                && DocumentReaderCore.getInstance().results.graphicFields != null) {

            final ScanResults results = DocumentReaderCore.getInstance().results;
            ArrayList barcodeImages = new ArrayList<>();
            if (results != null) {
                M1_2 barcodeParts = results.graphicFields;
                if (barcodeParts != null) {
                    for (GraphicField part : (ArrayList<GraphicField>) barcodeParts.a) {
                        if (part.fieldType == 207) barcodeImages.add(part.getBitmap());
                    }
                }
            }

            if (barcodeImages.size() > 0) {
                Executors.newSingleThreadExecutor().execute(new CaptureBackgroundTask(this, 5, barcodeImages));
                return true;
            }
        }
        return false;
    }

    /**
     * Recognizes a single still picture; calls made while processing is disabled are ignored. In
     * session mode 0 it queues the bitmap for RecognitionTask as a page. Otherwise it sends the
     * bitmap to the core with scenarioName set as the session scenario, and passes the previous
     * name to CaptureResultCallback.
     */
    public final void recognizeBitmap(Bitmap bitmap, String scenarioName) {
        if (!processingEnabled) {
            return;
        }
        if ((DeviceChecker.getSessionConfig() != null ? DeviceChecker.getSessionConfig().mode : -1) == 0) {
            captureState.sendToCore = true;
            if (capturedPages == null) capturedPages = new ArrayList<>();
            // More pages are expected when the limit exceeds the next page number. maxPages 3 with
            // one page captured gives next page 2, so another page is signalled; maxPages 2 with
            // one page captured does not.
            int pageLimit = DocumentReaderCore.getInstance().featureConfig.maxPages;
            int nextPage = capturedPages.size() + 1;
            Handler handler = this.handler;
            if (pageLimit > nextPage) {
                hasMorePages = true;
                handler.post(new CaptureTask(this, 9));
            }
            Executors.newSingleThreadExecutor().execute(new RecognitionTask(this, bitmap, 1));
            handler.post(new CaptureTask(this, 11));
            return;
        }
        // This null check covers only the modes other than 0. A null bitmap ends the session with
        // error 500.
        if (bitmap == null) {
            finishWithResult(4, new ErrorInfo(500, "Bitmap taken by the camera is null"));
            return;
        }
        Object[] parameters = new Object[2];
        parameters[0] = bitmap;
        final FrameParams frameParams = createFrameParams(bitmap.getWidth(), bitmap.getHeight(), 254);
        adjustCropRect(frameParams);
        // The session scenario is replaced for this request, and the callback receives the old
        // name.
        final String oldScenario = DocumentReaderCore.getInstance().sessionConfig.getScenario();
        DocumentReaderCore.getInstance().sessionConfig.scenario = scenarioName;

        DocumentReaderCore.getInstance().logger.logInfo("Recognize bitmap");
        DocumentReaderCore core = DocumentReaderCore.getInstance();
        final ScanOptions params = new ScanOptions(frameParams, DocumentReaderCore.getInstance().processParams);
        parameters[1] = params;
        CaptureResultCallback mTask = new CaptureResultCallback(this, oldScenario);
        // validateRequest gates the call. A busy core answers the callback at once with status 4.
        // When no backendParams exist, a session is started before recognition.
        if (ParcelReader.validateRequest(mTask, false, DeviceChecker.getSessionConfig(), parameters)) {
            if (core.core.busy) {
                mTask.onResult(4, null, new ErrorInfo("Recognition already in process"));
            } else {
                if (core.sessionConfig.backendParams == null) {
                    core.sessionStarted = false;
                    core.startSession(null);
                }
                core.recognizeBitmap(bitmap, params, mTask);
            }
        }
    }

    /**
     * Clears the last stored frame and sets frameFinished together under stateLock. false holds
     * new frames back, because onFrame's flash and scanning paths and recognizeSerialFrames wait
     * for it to be true. onPause and controlWhiteLight pass false; onResume and a skipped core
     * result pass true.
     */
    public final void setFrameFinished(boolean finished) {
        DocumentReaderCore.getInstance().logger.logInfo("Recognition task frame finished without frame: " + finished);
        synchronized (stateLock) {
            FlashState state = captureState;
            state.lastFrame = null;
            state.frameFinished = finished;
        }
    }

    /**
     * Sends one frame to the core. When sending is off, or the frame has no data or zero width or
     * height, it just frees the slot again. On success frameFinished stays false and
     * processingFrame holds the frame, which onResult later reads for brightness.
     */
    public final void recognizeFrame(ScanState frame) {
        DocumentReaderCore.getInstance().logger.logInfo("recognizeImageProcessing");
        FlashState state = captureState;
        if (!state.sendToCore) {
            state.frameFinished = true;
            DocumentReaderCore.getInstance().logger.logInfo("Do not send frame to core");
            return;
        }
        if (frame != null && (ByteBuffer) frame.errorsList != null) {
            FrameParams frameParams = (FrameParams) frame.resultsList;
            if (frameParams.width != 0 && frameParams.height != 0) {
                DocumentReaderCore.getInstance().logger.logInfo("Recognition process has started");
                state.frameFinished = false;
                state.processingFrame = frame;
                // The frame is processed on a new single-thread executor rather than inside the
                // camera callback.
                Executors.newSingleThreadExecutor().execute(new CaptureTask(this, 4));
                return;
            }
        }
        DocumentReaderCore.getInstance().logger.logInfo("Empty data to recognition frame");
        state.frameFinished = true;
    }

    /**
     * Sends a batch of frames as one request: the base frame with the UV front, UV back and white
     * frames, plus the left and right IR frames on the full flow. It refuses while sending is off
     * or another frame is in flight. serialProcessing blocks back navigation and hides the gallery
     * button until onResult clears it.
     */
    public final void recognizeSerialFrames(ScanState... frames) {
        DocumentReaderCore.getInstance().logger.logInfo("recognizeSerialImages: starting recognizing serial images");
        FlashState state = captureState;
        if (!state.sendToCore) {
            DocumentReaderCore.getInstance().logger.logInfo("Do not send frames to core");
            state.frameFinished = true;
            return;
        }

        if (!state.frameFinished) {
            DocumentReaderCore.getInstance().logger.logInfo("Skip recognize image frames");
            return;
        }
        state.serialProcessing = true;
        state.frameFinished = false;
        DocumentCaptureFragment fragment = cameraUi;
        if (fragment != null && fragment.isReady()) {
            fragment.galleryButton.setVisibility(View.INVISIBLE);
        }

        Executors.newSingleThreadExecutor().execute(new CaptureBackgroundTask(this, 0, frames));
    }

    /**
     * Online recognition of image files. It signals the start on the UI thread, then serializes
     * the session settings, feature config, current item and file paths into one request. The
     * request is posted through documentTransport, which exists only in online mode.
     */
    public final void recognizeFiles(List filePaths) {
        handler.post(new CaptureTask(this, 7));

        recognitionStarted = true;

        final String request = ParamSerializer.serialize(new ScanOptions(null, DeviceChecker.getSessionConfig().settings),
                DocumentReaderCore.getInstance().featureConfig, DeviceChecker.currentItem(),
                (String[]) filePaths.toArray(new String[0]), null);
        documentTransport.post(request, new CaptureCallbacks(this, 2));
    }

    /**
     * Copies skipFocusingFrames into focusPauseEnabled, which makes onFrame drop frames while the
     * camera is focusing, and tells the fragment whether BLE is enabled. It does nothing before
     * the fragment exists.
     */
    public final void applyCameraSettings() {
        if (cameraFragment == null)
            return;

        final boolean skipFocusing = DocumentReaderCore.getInstance().featureConfig.skipFocusingFrames;
        captureState.focusPauseEnabled = skipFocusing;
        cameraFragment.bleEnabled = DeviceChecker.isBleDeviceEnabled();
    }

    public final void showMessage(int timeoutMs, String msg, boolean topMessage) {
        if (!processingEnabled) return;
        if ((topMessageLocked && topMessage) || (bottomMessageLocked && !topMessage)) return;

        if (topMessage) {
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment.isReady()) {
                fragment.hintTextView.setText(msg);
            }
        } else {
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment.isReady()) {
                fragment.labelTextView.setText(msg);
            }
        }
        int visibility = topMessage ? topHintVisibility : bottomHintVisibility;
        cameraUi.setLabelVisibility(visibility, topMessage);

        // delay the dismission of the hint
        if (timeoutMs > 0) {
            Handler uiHandler = this.handler;
            if (topMessage) {
                CaptureTask hideTask = hideTopHint;
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, timeoutMs);
            } else {
                UiTask hideTask = hideBottomHint;
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, timeoutMs);
            }
        }
    }

    /**
     * Posts the recognition timeout task after timeout seconds, so 10 becomes 10000 ms. Nothing is
     * posted while the retry button is shown. Auto-capture scenarios in feature mode 0 also need
     * timeoutEnabled; other setups post without that check.
     */
    public final void scheduleTimeout(long timeout) {
        if (!showRetryButton && (scenario.autoCapture && DocumentReaderCore.getInstance().featureConfig.captureMode == 0
                ? DocumentReaderCore.getInstance().featureConfig.timeoutEnabled : true)) {
            handler.postDelayed(new CaptureTask(this, 8), timeout * 1000L);
        }
    }

    /**
     * Plays the between-pages animation and re-arms scanning for the next page, but only when
     * hasMorePages is set, which it then clears. It pauses frames, shows a bottom hint for three
     * animation durations, plays the card animation if it is enabled, and posts a finishing
     * CaptureTask after the same three durations. It then resets status, page index and
     * frameFinished so onFrame resumes.
     */
    public final void startResultAnimation() {
        if (!hasMorePages) {
            return;
        }
        cameraFragment.refocus();
        hasMorePages = false;
        Object lock = stateLock;
        synchronized (lock) {
            final String inProgressText = StringResolver.getString(this, localizedString, 2131822221);
            showMessage(getResources().getInteger(2131296328) * 3, inProgressText, false);
            animationPaused = true;
        }

        CaptureTask finishTask;
        // With the page animation off, only the finishing task is posted, as CaptureTask selector
        // 1 instead of 0.
        if (DocumentReaderCore.getInstance().imageConfig.showPageAnimation) {
            int[] documentTypes;
            // Drawables come from the core's container types: the first type picks the front image
            // and the second picks the back. Missing types use built-in defaults, and configured
            // page drawables override both.
            if (DocumentReaderCore.getInstance().results != null) {
                documentTypes = DocumentReaderCore.getInstance().results.containerTypes;
            } else {
                documentTypes = null;
            }

            final DocumentCaptureFragment cUi = cameraUi;
            Drawable frontDrawable;
            if (documentTypes != null && documentTypes.length > 0) {
                frontDrawable = ResourcesCompat.getDrawable(getResources(), DrawableUtils.getDocumentDrawable(documentTypes[0]), null);
            } else {
                frontDrawable = ResourcesCompat.getDrawable(getResources(), 2131165516, null);
            }
            Drawable resDrawable = DocumentReaderCore.getInstance().imageConfig.pageFrontDrawable;
            if (resDrawable != null) {
                frontDrawable = resDrawable;
            }
            // Front and back scale types each default to CENTER_INSIDE. scaleType is reused below
            // for the back image.
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
            ImageView.ScaleType scaleType1 = DocumentReaderCore.getInstance().imageConfig.pageFrontScaleType;
            if (scaleType1 == null) {
                scaleType1 = scaleType;
            }
            Matrix matrix = DocumentReaderCore.getInstance().imageConfig.pageFrontMatrix;

            Drawable backDrawable = documentTypes != null && documentTypes.length > 1
                    ? ResourcesCompat.getDrawable(getResources(), DrawableUtils.getDocumentDrawable(documentTypes[1]), null)
                    : ResourcesCompat.getDrawable(getResources(), 2131165514, null);
            Drawable resDrawable1 = DocumentReaderCore.getInstance().imageConfig.pageBackDrawable;
            if (resDrawable1 != null) {
                backDrawable = resDrawable1;
            }
            ImageView.ScaleType scaleType2 = DocumentReaderCore.getInstance().imageConfig.pageBackScaleType;
            if (scaleType2 != null) {
                scaleType = scaleType2;
            }
            Matrix matrix1 = DocumentReaderCore.getInstance().imageConfig.pageBackMatrix;

            if (cUi.isReady()) {
                CaptureCallback callback = cUi.listener;
                if (callback != null) {
                    ((CaptureActivity3) callback).animationPaused = true;
                }

                // Start and end delays are configured in seconds, so 0.5 becomes 500 ms. Absent
                // values mean no delay.
                Float startDelaySeconds = DocumentReaderCore.getInstance().imageConfig.pageAnimationStartDelay;
                final long firstAnimatorDelay;
                if (startDelaySeconds != null) {
                    firstAnimatorDelay = (long) (startDelaySeconds * 1000.0F);
                } else {
                    firstAnimatorDelay = 0L;
                }
                Float endDelaySeconds = DocumentReaderCore.getInstance().imageConfig.pageAnimationEndDelay;
                final long fadeOutDelay;
                if (endDelaySeconds != null) {
                    fadeOutDelay = (long) (endDelaySeconds * 1000.0F);
                } else {
                    fadeOutDelay = 0L;
                }

                // With exactly one document type, the card slides once across the frame instead of
                // flipping.
                if (documentTypes != null && documentTypes.length == 1) {
                    int layoutHeight = cUi.height;
                    int layoutWidth = cUi.width;
                    int width;
                    // In a landscape layout the image height is 80% of the layout height, and the
                    // width is that height divided by 0.71: 1920x1080 gives 864, a view height of
                    // 1728 and a width of 1216. In portrait the width is 80% of the layout width
                    // and the height is that width times 1.42: a width of 1080 gives 864 by 1226.
                    if (layoutHeight < layoutWidth) {
                        int height = (int) (layoutHeight * 0.8F);
                        cUi.leftImageView.getLayoutParams().height = height * 2;
                        width = (int) (height / 0.71F);
                        cUi.leftImageView.getLayoutParams().width = width;
                    } else {
                        width = (int) (layoutWidth * 0.8F);
                        cUi.leftImageView.getLayoutParams().width = width;
                        cUi.leftImageView.getLayoutParams().height = (int) (width * 1.42F);
                    }
                    cUi.leftImageView.setRotationY(0.0F);
                    cUi.leftImageView.setImageDrawable(frontDrawable);

                    View cardView = cUi.leftImageView;
                    // The slide runs from -width/2.8 to +width/2.8; with width 864 that is about
                    // -308 to +308 pixels.
                    float translationY = -width / 2.8F;
                    cardView.setTranslationY(translationY);

                    AnimatorSet animation = new AnimatorSet();

                    final int rotationTime = cUi.getResources().getInteger(2131296328);
                    ObjectAnimator showImage = ObjectAnimator.ofFloat(cUi.leftImageView, View.ALPHA, new float[]{0.0F, 1.0F});
                    long duration = rotationTime;
                    showImage.setDuration(duration);

                    ObjectAnimator hideImage = ObjectAnimator.ofFloat(cUi.leftImageView, View.ALPHA, new float[]{0.0F});
                    hideImage.setStartDelay(fadeOutDelay);
                    hideImage.setDuration(duration);

                    ObjectAnimator scanEffect = ObjectAnimator.ofFloat(cUi.leftImageView, View.TRANSLATION_Y,
                            new float[]{translationY, width / 2.8F});
                    scanEffect.setInterpolator(new AccelerateDecelerateInterpolator());
                    scanEffect.setDuration(1200L);
                    scanEffect.setStartDelay(firstAnimatorDelay);

                    animation.addListener(new CaptureAnimatorListener(cUi, 1));
                    // Played in order: fade in over one animation duration, slide over 1200 ms
                    // after the start delay, then fade out after the end delay.
                    animation.playSequentially(showImage, scanEffect, hideImage);

                    cUi.leftImageView.setVisibility(View.VISIBLE);
                    animation.start();
                } else {
                    // Two-sided flip: both images are scaled to fit, and the example image fades
                    // out first.
                    float scale = cUi.computeScale(cUi.rightImageView);
                    cUi.rightImageView.setScaleX(scale);
                    cUi.rightImageView.setScaleY(scale);
                    cUi.leftImageView.setScaleX(scale);
                    cUi.leftImageView.setScaleY(scale);

                    cUi.cornerImageView.clearAnimation();
                    cUi.cornerImageView.animate().alpha(0.0F).setDuration(300L);

                    cUi.leftImageView.setImageDrawable(frontDrawable);
                    cUi.rightImageView.setImageDrawable(backDrawable);
                    cUi.leftImageView.setRotationY(0.0F);
                    cUi.rightImageView.setRotationY(0.0F);
                    if (scaleType1 != null) {
                        if (scaleType1 == ImageView.ScaleType.MATRIX && matrix != null) {
                            cUi.leftImageView.setScaleType(ImageView.ScaleType.MATRIX);
                            cUi.leftImageView.setImageMatrix(matrix);
                        } else {
                            cUi.leftImageView.setScaleType(scaleType1);
                        }
                    }

                    if (scaleType != null) {
                        if (scaleType == ImageView.ScaleType.MATRIX && matrix1 != null) {
                            cUi.rightImageView.setScaleType(ImageView.ScaleType.MATRIX);
                            cUi.rightImageView.setImageMatrix(matrix1);
                        } else {
                            cUi.rightImageView.setScaleType(scaleType);
                        }
                    }

                    // animationRunning is set under the fragment's lock. startCameraPreview does
                    // not play the example image while it is true.
                    synchronized (DocumentCaptureFragment.lock) {
                        cUi.animationRunning = true;
                    }

                    final int displayedSideTime = cUi.getResources().getInteger(2131296328);
                    final int flipTime = cUi.getResources().getInteger(2131296327);

                    // The front fades in. Then the front turns from 0 to -180 degrees while the
                    // back turns from 180 to 0. One displayed-side duration into the flip, the
                    // front is hidden and the back made opaque. The back then fades out after the
                    // end delay.
                    final ObjectAnimator showImage = ObjectAnimator.ofFloat(cUi.leftImageView, View.ALPHA, new float[]{0.0F, 1.0F});
                    final long rotationTimeFirst = displayedSideTime;
                    showImage.setDuration(rotationTimeFirst);

                    final ObjectAnimator rotateFaceSide = ObjectAnimator.ofFloat(cUi.leftImageView, View.ROTATION_Y, new float[]{0.0F, -180.0F});
                    final long rotationTime = flipTime;
                    rotateFaceSide.setDuration(rotationTime);

                    final ObjectAnimator hideFaceSide = ObjectAnimator.ofFloat(cUi.leftImageView, View.ALPHA, new float[]{0.0F});
                    hideFaceSide.setDuration(0L);
                    hideFaceSide.setStartDelay(rotationTimeFirst);

                    final ObjectAnimator showBackImage = ObjectAnimator.ofFloat(cUi.rightImageView, View.ALPHA, new float[]{1.0F});
                    showBackImage.setDuration(0L);
                    showBackImage.setStartDelay(rotationTimeFirst);

                    final ObjectAnimator rotateBack = ObjectAnimator.ofFloat(cUi.rightImageView, View.ROTATION_Y, new float[]{180.0F, 0.0F});
                    rotateBack.setRepeatMode(ObjectAnimator.REVERSE);
                    rotateBack.setDuration(rotationTime);

                    final AnimatorSet faceFlip = new AnimatorSet();
                    faceFlip.setStartDelay(firstAnimatorDelay);
                    faceFlip.playTogether(rotateFaceSide, hideFaceSide, showBackImage, rotateBack);

                    final ObjectAnimator hideImage = ObjectAnimator.ofFloat(cUi.rightImageView, View.ALPHA, new float[]{1.0F, 0.0F});
                    hideImage.setDuration(rotationTimeFirst);
                    hideImage.setStartDelay(fadeOutDelay);

                    final AnimatorSet cardList = new AnimatorSet();
                    cardList.playSequentially(showImage, faceFlip, hideImage);

                    // Camera distance is scaled by display density, so the perspective of the 3D
                    // flip is set in density-independent units.
                    float distance = cUi.getResources().getDisplayMetrics().density * cUi.getResources().getInteger(2131296326);
                    cUi.leftImageView.setCameraDistance(distance);
                    cUi.rightImageView.setCameraDistance(distance);

                    cUi.leftImageView.setVisibility(View.VISIBLE);
                    cardList.addListener(new CaptureAnimatorListener(cUi, 1));
                    cardList.start();
                }
            }
            // CaptureTask 0 follows an animation, and CaptureTask 1 runs when there was none. Both
            // are posted after three animation durations.
            finishTask = new CaptureTask(this, 0);
        } else {
            finishTask = new CaptureTask(this, 1);
        }

        handler.postDelayed(finishTask, getResources().getInteger(2131296328) * 3L);

        // The header highlight is recorded in highlightVisible so that startCameraPreview can
        // restore it.
        if (DocumentReaderCore.getInstance().featureConfig.showHeaderHighlight) {
            highlightVisible = true;
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment.isReady()) {
                fragment.headerHighlight.getBackground().setColorFilter(fragment.highlightColor, PorterDuff.Mode.SRC);
                fragment.headerHighlight.setVisibility(View.VISIBLE);
            }
        }
        // Status goes back to 1 and the page index advances, for example from 0 to 1, so onResult
        // reads the second document quad.
        synchronized (lock) {
            captureState.status = 1;
            pageIndex++;
        }
        cameraUi.showHint(DrawableUtils.getDefaultFrameColor(), cameraMode);
        // The slot is freed so the next accepted frame can go to the core.
        captureState.frameFinished = true;
    }

    /**
     * Starts a UV flash pass and returns true, or returns false when a pass is already running or
     * there is no base frame. It clears the existing UV, white and IR frames and takes the frame
     * under processing, or else the last frame, as the base. It locks camera settings and turns
     * off the motion check so lit frames are not dropped for movement. Flashing is then requested
     * from the Chameleon routine or the BLE device.
     */
    public final boolean startFlashing() {
        if (AppUtils.isChameleon7Device()) {
            if (AndroidChameleon.flashing || AndroidChameleon.uvOn) {
                DocumentReaderCore.getInstance().logger.logInfo("Already flashing chameleon");
                return false;
            }
        } else {
            BLEWrapper ble = bleWrapper;
            if (ble == null || flashInProgress || ble.isFlashing() || bleWrapper.isCommandWriting()) {
                DocumentReaderCore.getInstance().logger.logInfo("Already flashing using 1120 or 1110");
                return false;
            }
        }

        DocumentReaderCore.getInstance().logger.logInfo("Start request flashing");
        FlashState state = captureState;
        state.uvFrontFrame = null;
        state.uvBackFrame = null;
        state.whiteFrame = null;
        state.irLeftFrame = null;
        state.irRightFrame = null;

        flashInProgress = true;
        // The frame already under processing is kept as the base; otherwise the most recent stored
        // frame is used.
        if (state.processingFrame == null) state.processingFrame = state.lastFrame;

        if (state.processingFrame == null) return false;

        startTime = System.currentTimeMillis();

        CameraFragment fragment = cameraFragment;
        if (fragment != null) {
            fragment.lockSettings(true, true);
            isFlashing = true;
        }
        state.motionCheckEnabled = false;
        if (AppUtils.isChameleon7Device()) {
            AndroidChameleon.startFlashing(bleCallback);
        } else {
            bleWrapper.requestFlashing();
        }
        return true;
    }

    /** Feeds a preview frame to the video encoder while it records. */
    public final void handleFrame(byte[] imageData) {
        // Frames are encoded only while the encoder reports encoding and has a codec. Each one
        // carries the preview size and is marked as NV21.
        VideoEncoder encoder = videoEncoder;
        if (encoder != null && encoder.encoding && encoder.codec != null && cameraFragment != null) {
            RawFrame frame = new RawFrame();
            frame.data = imageData;
            frame.width = cameraFragment.getPreviewWidth();
            frame.height = cameraFragment.getPreviewHeight();
            frame.nv21 = true;
            encoder.encodeFrame(frame);
        }
    }

    /**
     * Main entry for camera frames. Each frame passes filters in order (warm-up, focus pause, the
     * pause, processing and mode gate, completion, motion, animation, brightness) before it is
     * stored as lastFrame. The stored frame then starts or continues a flash sequence (UV, white,
     * IR), or, in scanning status 1, goes to the core once the previous frame has finished. Frames
     * that reach no handler end with the "Skip frame" log.
     */
    @Override
    public final void onFrame(byte[] imageData) {
        // The recording is fed before any filtering, once orientation is known, so even skipped
        // frames reach the video.
        if (orientationMode != -1) handleFrame(imageData);

        FlashState state = captureState;
        // Skip the first frames while the camera adjusts exposure and white balance
        if (state.skippedFrames < 3) {
            // skippedFrames is reset on each camera switch, so each new camera has its first three
            // frames dropped.
            DocumentReaderCore.getInstance().logger.logInfo("Skipping frame " + captureState.skippedFrames + " of 3");
            synchronized (stateLock) {
                captureState.skippedFrames++;
            }
        } else if (state.focusPauseEnabled && cameraFragment.isFocusing && state.motionCheckEnabled) {
            // The focus pause applies only while the motion check is on. Flash sequences turn that
            // check off, so lit frames are kept even while the camera focuses.
            DocumentReaderCore.getInstance().logger.logInfo("Focusing pause, ignoring");
        } else if (!state.paused && processingEnabled) {
            // In captureMode 1 or 2, frames are not auto-processed while status is 1. In other
            // modes, or with another status, they continue. For example, mode 2 with status 1 ends
            // in "Skip frame".
            int mode = captureMode;
            if (mode != 1 && mode != 2 || state.status != 1) {
                if (state.status == 0) {
                    DocumentReaderCore.getInstance().logger.logInfo("onFrame: Preview frame when completed already, ignoring");
                } else if (deviceMoving && state.motionCheckEnabled) {
                    DocumentReaderCore.getInstance().logger.logInfo("onFrame: Device is moving, ignoring");
                } else if (animationPaused) {
                    DocumentReaderCore.getInstance().logger.logInfo("onFrame: Animation pause, ignoring");
                } else {
                    // isFinishing, set by a back press, stops processing.
                    if (!isFinishing) {
                        int[] checks = (int[]) DocumentReaderCore.getInstance().sessionConfig.imageQaParams.expectedPass;
                        if (checks != null) {
                            // Only the first check with id 9 decides. A frame whose exposure value
                            // is below the threshold is dropped with a hint, and a missing value
                            // or threshold skips the test.
                            for (int check : checks) {
                                // 9 is the brightness check
                                if (check == 9) {
                                    final Integer iso = cameraFragment.getIso();
                                    final Float brightnessValue = AppUtils.calculateExposureValue(cameraFragment.getExposureTime(), iso, cameraFragment.getAperture());
                                    Double brightnessThreshold = (Double) DocumentReaderCore.getInstance().sessionConfig.imageQaParams.brightnessThreshold;
                                    if (brightnessValue != null && brightnessThreshold != null) {
                                        if (brightnessValue.floatValue() < brightnessThreshold) {
                                            DocumentReaderCore.getInstance().logger
                                                    .logInfo("Skip frame by brightness, current brightnessValue: " + brightnessValue
                                                            + ", brightnessThreshold: " + brightnessThreshold);
                                            showDebugInfo(StringResolver.getString(this, localizedString, 2131822015) + ": " + brightnessValue);
                                            showMessage(0, StringResolver.getString(this, localizedString, 2131821039), false);
                                            DocumentReaderCore.getInstance().logger.logInfo("Skip frame");
                                            return;
                                        }
                                        break;
                                    }
                                    DocumentReaderCore.getInstance().logger
                                            .logInfo("Skip brightness check, brightnessValue=" + brightnessValue + ", brightnessThreshold="
                                                    + brightnessThreshold);
                                    break;
                                }
                            }
                        }
                        if (cameraFragment.exposureStable) {
                            DocumentReaderCore.getInstance().logger.logInfo("exposure stable");
                        }
                        // Each accepted frame replaces lastFrame, which onResult and the flash
                        // steps use as the most recent picture.
                        captureState.lastFrame = buildFrame(imageData, 0, 0);
                        DocumentReaderCore.getInstance().logger.logInfo("onFrame: last frame saved to memory");

                        FlashState current = captureState;
                        // A flash step is due when a lit frame is required and no frame is in
                        // flight, or when the status is 102.
                        final boolean shouldFlash = current.flashRequired && current.frameFinished || current.status == 102;

                        // This block runs only when BLE is required. Outside Chameleon7, frames
                        // are dropped while the device is missing, searching or connecting (states
                        // 0 and 1). A flash starts only when one is due, and outside Chameleon7
                        // only in state 2. If UV frames are missing and startFlashing succeeds,
                        // this frame is not used further.
                        bleCheck:
                        {
                            if (isBleRequired()) {
                                if (AppUtils.isChameleon7Device()) {
                                    if (!shouldFlash) {
                                        break bleCheck;
                                    }
                                } else {
                                    BLEWrapper ble = bleWrapper;
                                    if (ble == null) {
                                        return;
                                    }
                                    if (ble.getConnectionState() == BLEWrapper.STATE_SEARCHING) {
                                        DocumentReaderCore.getInstance().logger.logInfo("Searching BLE device, pausing");
                                        return;
                                    }
                                    if (bleWrapper.getConnectionState() == 1 || bleWrapper.getConnectionState() == 0) {
                                        DocumentReaderCore.getInstance().logger.logInfo("BLE device is connecting, pausing");
                                        return;
                                    }
                                    if (!shouldFlash || bleWrapper.getConnectionState() != 2) {
                                        break bleCheck;
                                    }
                                }
                                FlashState flashState = captureState;
                                if ((flashState.uvFrontFrame == null || flashState.uvBackFrame == null) && startFlashing()) {
                                    return;
                                }
                            }
                        }

                        // The remaining work needs an open, previewing camera; otherwise the frame
                        // is dropped without further handling.
                        if (cameraFragment.isOpened() && cameraFragment.isPreviewing()) {
                            if (shouldFlash) {
                                // Lit frames are collected only after the last core request has
                                // finished.
                                if (!captureState.frameFinished) {
                                    return;
                                }
                                boolean isChameleon = AppUtils.isChameleon7Device();
                                FlashState flashState = captureState;
                                // While UV is on, the first empty UV slot is filled. The front
                                // slot (index 0) comes first and also unlocks the camera settings.
                                // The back slot (index 1) comes next and clears the white slot, so
                                // a fresh white frame follows. With UV off, the white slot is
                                // filled (index 1).
                                if (isChameleon && AndroidChameleon.uvOn || bleWrapper != null && bleWrapper.isFlashing()) {
                                    if (flashState.needUvFront && flashState.uvFrontFrame == null) {
                                        DocumentReaderCore.getInstance().logger
                                                .logInfo("processFindingCoupleImages: Stored UV Image with pageIndex: 0");
                                        flashState.uvFrontFrame = buildFrame(imageData, 128, 0);
                                        DocumentReaderCore.getInstance().logger.logInfo("Unlock camera settings");
                                        cameraFragment.lockSettings(false, false);
                                        isFlashing = false;
                                    } else if (flashState.needUvBack && flashState.uvBackFrame == null) {
                                        DocumentReaderCore.getInstance().logger
                                                .logInfo("processFindingCoupleImages: Stored UV Image with pageIndex: 1");
                                        flashState.uvBackFrame = buildFrame(imageData, 128, 1);
                                        flashState.whiteFrame = null;
                                    }
                                } else if (flashState.needWhiteBack && flashState.whiteFrame == null) {
                                    DocumentReaderCore.getInstance().logger.logInfo("processFindingCoupleImages: Stored White with pageIndex: 1");
                                    flashState.whiteFrame = buildFrame(imageData, 6, 1);
                                }
                                // All three lit frames are needed before the pass can continue.
                                if (flashState.uvFrontFrame == null || flashState.uvBackFrame == null || flashState.whiteFrame == null) {
                                    return;
                                }
                                FlashState framesState = captureState;
                                framesState.mainFrame = framesState.processingFrame;
                                // Outside WP7 and Chameleon7, the pass ends here: four frames are
                                // sent as one batch. On those two devices the status becomes 103.
                                // Outside Chameleon7, IR flashing is also requested from the BLE
                                // device: full IR in Test3, which uses lastFrame as the main
                                // frame, and left IR otherwise.
                                if (!AppUtils.isWp7Device() && !AppUtils.isChameleon7Device()) {
                                    cameraUi.setProgressVisible(true);
                                    FlashState serialState = captureState;
                                    recognizeSerialFrames(serialState.processingFrame, serialState.uvFrontFrame, serialState.uvBackFrame, serialState.whiteFrame);
                                } else {
                                    captureState.status = 103;
                                    if (DocumentReaderCore.getInstance().sessionConfig.scenario.equals("Test3")) {
                                        FlashState testState = captureState;
                                        testState.mainFrame = testState.lastFrame;
                                        if (!AppUtils.isChameleon7Device()) {
                                            bleWrapper.requestFlashingFullIR();
                                        }
                                    } else if (!AppUtils.isChameleon7Device()) {
                                        bleWrapper.requestFlashingLeftIR();
                                    }
                                    // The lit-frame pass no longer needs repeating, and core
                                    // results are analysed again.
                                    FlashState swapState = captureState;
                                    swapState.flashRequired = false;
                                    swapState.skipCoreResults = false;

                                    // Swapping to the IR camera
                                    cameraFragmentSwapped = true;
                                    // The new fragment replaces the old one under the same tag and
                                    // opens cameraId, the IR camera. onCameraSwitched then sees
                                    // cameraFragmentSwapped set.
                                    cameraFragment = createCameraFragment();

                                    Bundle args = new Bundle();
                                    args.putInt("cameraID", cameraId);
                                    cameraFragment.setArguments(args);

                                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                    transaction.replace(R.id.cameraPreviewLayout, cameraFragment, "cameraFragmentTag");
                                    transaction.commit();

                                    applyCameraSettings();

                                    CameraFragment fragment = cameraFragment;
                                    int width = DeviceChecker.getPreviewWidth(scenario);
                                    int height = DeviceChecker.getPreviewHeight(scenario);
                                    if (width > 0) {
                                        fragment.requestedWidth = width;
                                    }
                                    if (height > 0) {
                                        fragment.requestedHeight = height;
                                    }

                                    CameraFragment mCameraFragment = cameraFragment;
                                    float minZoom = DocumentReaderCore.getInstance().featureConfig.zoomFactor;
                                    // Zoom is clamped to 1..10: 0.5 becomes 1 and 15 becomes 10.
                                    if (minZoom >= 1.0F) {
                                        mCameraFragment.minZoom = Math.min(minZoom, 10.0F);
                                    } else {
                                        mCameraFragment.minZoom = 1.0F;
                                    }
                                    if (mCameraFragment.isPreviewRunning) {
                                        mCameraFragment.applyZoom(mCameraFragment.getZoom());
                                    }
                                    // Four preview buffers below API 26 and three from API 26 on,
                                    // matching onCreate.
                                    cameraFragment.bufferCount = Build.VERSION.SDK_INT < 26 ? 4 : 3;
                                }
                                // Motion filtering resumes after each lit-frame step.
                                captureState.motionCheckEnabled = true;
                            } else if (captureState.status == 1) {
                                // In the Test and Test2 scenarios on the IR camera, scanning stops
                                // at once. Status becomes 0, the core results' text fields are
                                // replaced by one time field (fieldType 25) holding the
                                // milliseconds since startTime, and the session finishes with
                                // action 0.
                                if (DeviceChecker.isIrCamera(cameraFragment.cameraId, cameraId)
                                        && (DocumentReaderCore.getInstance().sessionConfig.scenario.equals("Test")
                                        || DocumentReaderCore.getInstance().sessionConfig.scenario.equals("Test2"))) {
                                    captureState.status = 0;
                                    if (DocumentReaderCore.getInstance().results == null) {
                                        DocumentReaderCore.getInstance().results = new ScanResults();
                                    }
                                    final long endTime = System.currentTimeMillis();
                                    DocumentReaderCore.getInstance().results.textFieldHolder = new M_2();
                                    final TextField field = new TextField();
                                    field.fieldType = 25;
                                    final TextValue fieldValue = new TextValue();
                                    fieldValue.index = 3;
                                    fieldValue.name = PathBuilder.append(new StringBuilder("Time: "), endTime - startTime, " ms");
                                    field.values.add(fieldValue);
                                    if (DocumentReaderCore.getInstance().results.textFieldHolder == null) {
                                        DocumentReaderCore.getInstance().results.textFieldHolder = new M_2();
                                    }
                                    M_2 textResults = DocumentReaderCore.getInstance().results.textFieldHolder;
                                    ((ArrayList) textResults.e).add(field);
                                    finishWithResult(0, null);
                                    return;
                                }
                                // Otherwise the stored frame goes to the core only when the
                                // previous one has finished. onResult sends the next stored frame.
                                if (captureState.frameFinished) {
                                    DocumentReaderCore.getInstance().logger.logInfo("onFrame: starting frame processing from camera");
                                    recognizeFrame(captureState.lastFrame);
                                }
                            } else if (DeviceChecker.isIrCamera(cameraFragment.cameraId, cameraId) && captureState.status == 103) {
                                // Test3 ends the IR step with a timing field and turns all lights
                                // and the torch off.
                                if (DocumentReaderCore.getInstance().sessionConfig.scenario.equals("Test3")) {
                                    captureState.status = 0;
                                    final long endTime = System.currentTimeMillis();
                                    DocumentReaderCore.getInstance().results.textFieldHolder = new M_2();
                                    final TextField field = new TextField();
                                    field.fieldType = 25;
                                    final TextValue fieldValue = new TextValue();
                                    fieldValue.index = 3;
                                    fieldValue.name = PathBuilder.append(new StringBuilder("Time: "), endTime - startTime, " ms");
                                    field.values.add(fieldValue);
                                    ((ArrayList) DocumentReaderCore.getInstance().results.textFieldHolder.e).add(field);
                                    bleWrapper.requestTurnOffAll();
                                    cameraFragment.turnOffFlash();
                                    finishWithResult(0, null);
                                    return;
                                }
                                FlashState irState = captureState;
                                // First IR frame: the last frame becomes the left IR image with
                                // light type 8. The right IR flash is requested (outside
                                // Chameleon7), frames are paused, and a CaptureTask is posted for
                                // 100 ms later.
                                if (irState.irLeftFrame == null) {
                                    final long curTime = System.currentTimeMillis();
                                    DocumentReaderCore.getInstance().logger.logInfo("first IR frame, ms: " + (curTime - startCameraTime));
                                    cameraFragment.lockSettings(false, true);
                                    FlashState leftState = captureState;
                                    leftState.irLeftFrame = leftState.lastFrame;
                                    ((FrameParams) leftState.irLeftFrame.resultsList).lightType = 8;
                                    if (!AppUtils.isChameleon7Device()) {
                                        bleWrapper.requestFlashingRightIR();
                                    }
                                    captureState.paused = true;
                                    handler.postDelayed(new CaptureTask(this, 6), 100L);
                                } else if (irState.irRightFrame == null) {
                                    // Second IR frame: it is stored as the right IR image with
                                    // light type 16. Then the camera is unlocked, the IR light and
                                    // torch are turned off, sensors are stopped, and all six
                                    // frames are sent as one batch.
                                    elapsedTime = System.currentTimeMillis() - startTime;
                                    final String elapsedTimeString = PathBuilder.append(new StringBuilder("Time: "), elapsedTime, " ms");
                                    DocumentReaderCore.getInstance().logger.logInfo("FullAuth time: " + elapsedTimeString);
                                    FlashState rightState = captureState;
                                    rightState.irRightFrame = rightState.lastFrame;
                                    ((FrameParams) rightState.irRightFrame.resultsList).lightType = 16;
                                    rightState.paused = true;
                                    cameraUi.setProgressVisible(true);

                                    CameraFragment mCameraFragment = cameraFragment;
                                    if (mCameraFragment != null) {
                                        mCameraFragment.lockSettings(false, false);
                                        isFlashing = false;
                                        if (AppUtils.isChameleon7Device()) {
                                            if (AndroidChameleon.irOn) {
                                                AndroidChameleon.irOn = false;
                                                AppUtils.writeIntToFile("/sys/class/leds/ir_led/brightness", 0, 0);
                                            }
                                        } else {
                                            bleWrapper.requestTurnOffAll();
                                        }
                                        cameraFragment.turnOffFlash();
                                    }

                                    stopSensors();

                                    FlashState serialState = captureState;
                                    recognizeSerialFrames(serialState.mainFrame, serialState.uvFrontFrame, serialState.uvBackFrame,
                                            serialState.whiteFrame, serialState.irLeftFrame, serialState.irRightFrame);
                                }
                            }
                        }
                        // Handled frames return here, without the final "Skip frame" log.
                        return;
                    }
                    DocumentReaderCore.getInstance().logger.logInfo("onFrame: Processing canceled");
                }
            }
        }
        DocumentReaderCore.getInstance().logger.logInfo("Skip frame");
    }

    /**
     * Leaves white-light mode. It re-enables orientation tracking, restores focus and motion
     * filtering and the frame UI, writes back the saved ISO and exposure, turns the torch off and
     * hides the hints. whiteLightMode is cleared last.
     */
    public final void applyCameraState() {
        OrientationListener listener = orientationListener;
        if (listener != null) {
            listener.enable();
        }

        boolean skipFocusing = DocumentReaderCore.getInstance().featureConfig.skipFocusingFrames;
        FlashState state = captureState;
        state.focusPauseEnabled = skipFocusing;
        state.motionCheckEnabled = true;

        cameraUi.setFrameVisible(true);
        cameraUi.setButtonsEnabled(true);

        DocumentReaderCore.getInstance().logger.logInfo("applyCameraState iso = " + savedIso + " exposureTime = " + savedExposureTime);
        Integer iso = savedIso;
        if (iso != null) {
            cameraFragment.setIso(iso);
        }
        Float exposure = savedExposureTime;
        if (exposure != null) {
            // The saved exposure is multiplied by 1e9 before setExposureTime, so 0.01 becomes
            // 10000000.
            long exposureTime = (long) (exposure * 1E09F);
            cameraFragment.setExposureTime(exposureTime);
        }

        // controlWhiteLight below also clears frameFinished and posts its own step after 300 ms.
        // This 1200 ms task is a separate step.
        handler.postDelayed(new CaptureTask(this, 2), 1200L);

        controlWhiteLight(false);
        cameraUi.cancelHologramAnimation();
        // The hide tasks are run directly, so both hints disappear now.
        hideBottomHint.run();
        hideTopHint.run();
        state.whiteLightMode = false;
    }

    /**
     * Maps the on-screen capture rectangle into preview-frame coordinates and stores it as the
     * crop in frameParams. Nothing is set when the camera mode is "none", the preview view or UI
     * is missing, or the capture rectangle is null.
     */
    public final void adjustCropRect(FrameParams frameParams) {
        final CameraFragment cf = cameraFragment;
        View cameraPreviewInnerView = cf.P;
        DocumentCaptureFragment captureFragmentUI = cameraUi;
        if (!this.cameraMode.equals("none") && cameraPreviewInnerView != null && captureFragmentUI != null) {
            Rect cropRect;
            // When the rotation is not 0, the rectangle is transposed, swapping left with top and
            // right with bottom, to match the turned screen.
            if (rotation == 0) {
                cropRect = new Rect(captureFragmentUI.getCaptureRect());
            } else {
                Rect rct = captureFragmentUI.getCaptureRect();
                if (rct != null) {
                    cropRect = new Rect(rct.top, rct.left, rct.bottom, rct.right);
                } else {
                    cropRect = null;
                }
            }

            if (cropRect == null) {
                return;
            }

            final int frameRotation = cf.sensorOrientation;
            View rootView = rootLayout;
            View cameraLayout = this.cameraLayout;
            final boolean rotate270 = frameRotation == 270;
            int[] cameraViewLocation = new int[2];
            int[] cameraUiLocation = new int[2];
            rootView.getLocationOnScreen(cameraViewLocation);
            cameraLayout.getLocationOnScreen(cameraUiLocation);

            // The rectangle is shifted by the offset between the root layout and the camera
            // layout. For a 270-degree sensor the vertical offset is measured from the bottom
            // edges instead.
            int frameX = cameraViewLocation[0] - cameraUiLocation[0];
            int frameY = cameraViewLocation[1] - cameraUiLocation[1];

            if (rotate270) {
                frameY = (cameraLayout.getMeasuredHeight() + cameraUiLocation[1]) - (rootView.getMeasuredHeight() + cameraViewLocation[1]);
            }

            Rect cropRectCopy = new Rect(
                    cropRect.left + frameX,
                    cropRect.top + frameY,
                    cropRect.right + frameX,
                    cropRect.bottom + frameY
            );

            final int previewWidth = cf.getPreviewWidth();
            final int previewHeight = cf.getPreviewHeight();
            final int sw = cameraPreviewInnerView.getWidth();
            final int sh = cameraPreviewInnerView.getHeight();

            // The preview is scaled with swapped axes: x uses preview height over view width, and
            // y uses preview width over view height. A 1920x1080 preview in a 540x960 view gives
            // 2.0 for both, so a left edge at 100 maps to 200.
            float xCoef = (float) previewHeight / sw;
            float yCoef = (float) previewWidth / sh;

            int top = frameParams.cropTop = (int) (cropRectCopy.top * yCoef);
            int bottom = frameParams.cropBottom = (int) (cropRectCopy.bottom * yCoef);
            int left = frameParams.cropLeft = (int) (cropRectCopy.left * xCoef);
            int right = frameParams.cropRight = (int) (cropRectCopy.right * xCoef);
            // The results are clamped with the same swapped axes: top and left to at least 0,
            // bottom to at most frameParams.width, and right to at most frameParams.height.
            if (top < 0) {
                frameParams.cropTop = 0;
            }
            int frameWidth = frameParams.width;
            if (bottom > frameWidth) {
                frameParams.cropBottom = frameWidth;
            }
            if (left < 0) {
                frameParams.cropLeft = 0;
            }
            int frameHeight = frameParams.height;
            if (right > frameHeight) {
                frameParams.cropRight = frameHeight;
            }
        }
    }

    /**
     * Called when the camera fragment reports a switch. Warm-up skipping restarts, and frames stay
     * paused only if shouldShowCrop holds. A failure ends the session with error 30. Success
     * recomputes the camera mode, restarts the sensors, rebuilds the video encoder unless this was
     * the IR swap, and calls startCameraPreview while processing is enabled.
     */
    @Override
    public final void onCameraSwitched(boolean successfully) {
        DocumentReaderCore.getInstance().logger.logInfo("switch camera, ms: " + (System.currentTimeMillis() - startCameraTime));
        FlashState state = captureState;
        state.skippedFrames = 0;
        state.paused = shouldShowCrop() && state.paused;

        if (!successfully) {
            FrameFaceDetector detector = this.detector;
            if (detector != null) {
                detector.cancelled = true;
                AnalysisTask task = (AnalysisTask) detector.task;
                if (task != null) {
                    task.cancel();
                }
            }
            String string = StringResolver.getString(this, localizedString, 2131821534);
            finishWithResult(4, new ErrorInfo(30, string));
            return;
        }

        final int activeCameraId = cameraFragment.cameraId;
        cameraMode = DeviceChecker.getCameraMode(scenario, DocumentReaderCore.getInstance().sessionConfig.isManualCropEnabled(), activeCameraId, cameraId);

        // On Chameleon7, opening the IR camera turns on the IR LED through its brightness file,
        // pauses frames and posts a CaptureTask for 300 ms later.
        if (AppUtils.isChameleon7Device() && activeCameraId == cameraId) {
            AndroidChameleon.irOn = true;
            AppUtils.writeIntToFile("/sys/class/leds/ir_led/brightness", 1, 100);
            state.paused = true;
            handler.postDelayed(new CaptureTask(this, 5), 300L);
        }

        cameraStarted = true;
        Sensor linearSensor = linearAccelerationSensor;
        if (linearSensor != null) {
            SensorManager manager = sensorManager;
            if (manager != null) {
                manager.registerListener(this, linearSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        Sensor light = lightSensor;
        if (light != null) {
            SensorManager manager = sensorManager;
            if (manager != null) {
                manager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // The encoder is rebuilt for a new camera once orientation is known. The IR swap inside
        // the flash flow keeps the current encoder.
        if (orientationMode != -1 && !cameraFragmentSwapped) {
            videoEncoder = null;
            prepareVideoEncoder();
            cachedSettings = DeviceChecker.isVideoRecordingEnabled();
        }
        cameraFragmentSwapped = false;

        if (processingEnabled) {
            startCameraPreview();
        }
    }

    /**
     * Shows a debug line only in debugMode and hides it 1 s after the latest call, because each
     * call replaces the pending hide task.
     */
    public final void showDebugInfo(String info) {
        if (!DocumentReaderCore.getInstance().featureConfig.debugMode) return;

        DocumentCaptureFragment captureFragmentUI = cameraUi;
        if (captureFragmentUI.isReady()) {
            captureFragmentUI.statusTextView.setText(info);
            if (captureFragmentUI.isReady()) {
                captureFragmentUI.statusTextView.setVisibility(View.VISIBLE);
            }
        }
        Handler handler = this.handler;
        UiTask hideTask = hideDebugHint;
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 1000L);
    }

    /**
     * Core callback for each processed frame or batch, ignored once the activity is destroyed or
     * finishing. Status 4 ends the session with an error. Statuses 1, 5 and 102 run the full
     * analysis (flash, white light, hologram). Other non-zero statuses run only the document
     * position checks. Statuses 0 and 6 finish, either through the document-locate still picture
     * or through onProcessingFinished.
     */
    @Override
    public final void onResult(int processingStatus, ScanResults coreResults, ErrorInfo error) {
        boolean updateUI = false;
        DocumentReaderCore.getInstance().logger
                .logInfo("onFrameProcessingCompleted: action, " + processingStatus + ", error: " + error + ", isActivityDestroyed: " + isDestroyed);

        if (isDestroyed || isFinishing) return;

        FlashState state = captureState;
        state.status = processingStatus;
        // The end of a batch restores the gallery button that recognizeSerialFrames hid, and lets
        // back navigation work again.
        if (state.serialProcessing) {
            state.serialProcessing = false;
            final boolean allowGallery = DocumentReaderCore.getInstance().featureConfig.showGalleryButton;
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment != null && fragment.isReady()) {
                fragment.galleryButton.setVisibility(allowGallery ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // Debug text: the ISO, the exposure time formatted after scaling seconds by 1e9, and the
        // processed frame's brightness when a threshold is configured.
        final Integer iso = cameraFragment.getIso();
        final Float exposureTime = cameraFragment.getExposureTime();
        StringBuilder info = new StringBuilder();
        if (iso != null) {
            info.append("iso: ");
            info.append(iso);
        }
        if (exposureTime != null) {
            info.append(" exp time: ");
            info.append(AppUtils.formatShutterSpeed((long) (exposureTime.floatValue() * 1E09F)));
        }

        ScanState processedFrame = state.processingFrame;
        if (processedFrame != null) {
            FrameParams frameParams = (FrameParams) processedFrame.resultsList;
            if (frameParams != null && frameParams.brightness != null
                    && (Double) DocumentReaderCore.getInstance().sessionConfig.imageQaParams.brightnessThreshold != null) {
                info.append("\n");
                info.append(StringResolver.getString(this, localizedString, 2131822015));
                info.append(": ");
                info.append(((FrameParams) state.processingFrame.resultsList).brightness);
            }
        }

        showDebugInfo(info.toString());

        if (coreResults != null && DeviceChecker.isVideoRecordingEnabled() && DocumentReaderCore.getInstance().sessionId != null) {
            DocumentReaderCore.getInstance().sessionId.toString();
        }

        int status = state.status;
        final Handler handler = this.handler;
        UiTask hideHint = hideResultHint;
        finished:
        {
            // The labels route the statuses. 0 and 6 leave the finished block and go to the
            // closing code. 4 returns. Statuses other than 1, 5 and 102 skip straight to the
            // position checks.
            if (status != 0) {
                analyze:
                {
                    if (status != 1) {
                        if (status == 4) {
                            stopSensors();
                            finishWithResult(4, error);
                            return;
                        }
                        if (status != 5) {
                            if (status == 6) {
                                break finished;
                            }
                            if (status != 102) {
                                break analyze;
                            }
                        }
                    }
                    // skipCoreResults is set on the document-locate path. Such results only free
                    // the frame slot and reset the status to 1.
                    if (state.skipCoreResults) {
                        DocumentReaderCore.getInstance().logger.logInfo("Skip analyzing core results");
                        setFrameFinished(true);
                        state.status = 1;
                        return;
                    }
                    // The document quads guide the camera's focus area.
                    if (coreResults != null) {
                        CameraFragment fragment = cameraFragment;
                        if (fragment != null) {
                            fragment.updateFocusArea(coreResults.mainFields);
                        }
                    }
                    // Status 102 starts a flash pass: the frame UI is hidden, all lit-frame slots
                    // are cleared and startFlashing is called. onFrame then collects the lit
                    // frames.
                    if (processingStatus == 102) {
                        cameraUi.setFrameVisible(false);
                        cameraUi.setButtonsEnabled(false);
                        state.uvFrontFrame = null;
                        state.uvBackFrame = null;
                        state.whiteFrame = null;
                        state.irLeftFrame = null;
                        state.irRightFrame = null;
                        state.focusPauseEnabled = DocumentReaderCore.getInstance().featureConfig.skipFocusingFrames;
                        startFlashing();
                    } else {
                        CameraFragment fragment = cameraFragment;
                        // White-light handling needs a flashlight. Without one, the status goes
                        // back to 1 and the focus setting is restored.
                        if (fragment != null && fragment.hasFlashlight) {
                            int currentStatus = state.status;
                            if (currentStatus != 1) {
                                // Status 5 enters white-light mode: tracking and the frame UI
                                // stop, the status is reported, motion checks go off and the focus
                                // pause comes on. If the torch is not yet on in white-light mode,
                                // ISO and exposure are saved, the torch is turned on, the hologram
                                // animation is set up, a hint is shown, and the method returns.
                                if (currentStatus == 5) {
                                    OrientationListener listener = orientationListener;
                                    if (listener != null) {
                                        listener.disable();
                                    }
                                    cameraUi.setFrameVisible(false);
                                    cameraUi.setButtonsEnabled(false);
                                    DocumentReaderCore.getInstance().completeWithError(processingStatus, error);
                                    cameraUi.hideFrame();
                                    state.motionCheckEnabled = false;
                                    state.focusPauseEnabled = true;
                                    if (!state.whiteLightMode || !cameraFragment.isTorchOn()) {
                                        state.whiteLightMode = true;
                                        cameraFragment.refocus();
                                        savedIso = cameraFragment.getIso();
                                        savedExposureTime = cameraFragment.getExposureTime();
                                        DocumentReaderCore.getInstance().logger
                                                .logInfo("saveCameraState iso = " + savedIso + " exposureTime = " + savedExposureTime);
                                        controlWhiteLight(true);
                                        if (coreResults != null) {
                                            // The result's rotation selects the hologram animation
                                            // type, and its mode selects the default drawable.
                                            int animationType = coreResults.rotation;
                                            int documentVisualLightMode = coreResults.mode;
                                            final DocumentCaptureFragment cUi = cameraUi;
                                            Drawable resDrawable = DocumentReaderCore.getInstance().imageConfig.hologramDrawable;
                                            if (resDrawable == null) {
                                                resDrawable = ResourcesCompat.getDrawable(getResources(),
                                                        DrawableUtils.getDocumentDrawable(documentVisualLightMode), null);
                                            }
                                            // A missing or negative hologramScale means 1.0. Other
                                            // values set the view width to scale × 50%: 1.5 gives
                                            // 75% of the parent, while 1.0 leaves the layout
                                            // alone.
                                            double scale;
                                            if (DocumentReaderCore.getInstance().imageConfig.hologramScale != null
                                                    && DocumentReaderCore.getInstance().imageConfig.hologramScale >= 0.0F) {
                                                scale = DocumentReaderCore.getInstance().imageConfig.hologramScale.floatValue();
                                            } else {
                                                scale = 1.0;
                                            }
                                            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                                            ImageView.ScaleType scaleType1 = DocumentReaderCore.getInstance().imageConfig.hologramScaleType;
                                            if (scaleType1 != null) {
                                                scaleType = scaleType1;
                                            }
                                            Matrix matrix = DocumentReaderCore.getInstance().imageConfig.hologramMatrix;

                                            cUi.hologramAnimation = new HologramAnimator(cUi.previewImageView, cUi.hologramView);

                                            if (cUi.isReady()) {
                                                cUi.previewImageView.setImageDrawable(resDrawable);
                                                if (scaleType != null) {
                                                    if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                                                        cUi.previewImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                                        cUi.previewImageView.setImageMatrix(matrix);
                                                    } else {
                                                        cUi.previewImageView.setScaleType(scaleType);
                                                    }
                                                }
                                            }

                                            float imageScale = cUi.computeScale(cUi.previewImageView);
                                            cUi.previewImageView.setScaleX(imageScale);
                                            cUi.previewImageView.setScaleY(imageScale);

                                            float distance = cUi.getResources().getDisplayMetrics().density * 3000.0F;
                                            cUi.previewImageView.setCameraDistance(distance);

                                            if (scale != 1.0) {
                                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cUi.previewImageView.getLayoutParams();
                                                layoutParams.matchConstraintPercentWidth = (float) (scale * 50.0 / 100.0);
                                                cUi.previewImageView.setLayoutParams(layoutParams);
                                            }
                                            // Any previous hologram animation is cancelled child
                                            // by child before a new set replaces it.
                                            HologramAnimator hologram = cUi.hologramAnimation;
                                            for (Animator animator : ((AnimatorSet) hologram.animatorSet).getChildAnimations()) {
                                                animator.cancel();
                                            }
                                            ((AnimatorSet) hologram.animatorSet).cancel();
                                            AnimatorSet set = new AnimatorSet();
                                            hologram.animatorSet = set;
                                            ImageView hologramView = (ImageView) hologram.target;
                                            // Types 0 and 4 swing Y from -20 to 20 and X from 20
                                            // to -20. Type 1 rotates around Y and type 2 around X.
                                            // Type 8 swings both axes from -20 to 20. Other values
                                            // leave the set empty. The set starts after 400 ms.
                                            if (animationType != 0) {
                                                if (animationType == 1) {
                                                    set.playTogether(HologramAnimator.createRotation(hologramView, View.ROTATION_Y));
                                                } else if (animationType == 2) {
                                                    set.playTogether(HologramAnimator.createRotation(hologramView, View.ROTATION_X));
                                                } else if (animationType != 4) {
                                                    if (animationType == 8) {
                                                        set.playTogether(HologramAnimator.createSwing(hologramView, View.ROTATION_Y, -20.0F, 20.0F),
                                                                HologramAnimator.createSwing(hologramView, View.ROTATION_X, -20.0F, 20.0F));
                                                    }
                                                } else {
                                                    set.playTogether(HologramAnimator.createSwing(hologramView, View.ROTATION_Y, -20.0F, 20.0F),
                                                            HologramAnimator.createSwing(hologramView, View.ROTATION_X, 20.0F, -20.0F));
                                                }
                                            } else {
                                                set.playTogether(HologramAnimator.createSwing(hologramView, View.ROTATION_Y, -20.0F, 20.0F),
                                                        HologramAnimator.createSwing(hologramView, View.ROTATION_X, 20.0F, -20.0F));
                                            }
                                            ((AnimatorSet) hologram.animatorSet).setStartDelay(400L);
                                            ((AnimatorSet) hologram.animatorSet).start();
                                            ((AnimatorSet) hologram.animatorSet).addListener(new HologramListener(hologram));
                                            hologramView.setVisibility(View.VISIBLE);
                                        }
                                        showMessage(0, StringResolver.getString(this, localizedString, 2131822352), false);
                                        return;
                                    }
                                    // Already in white-light mode with the torch on: scanning
                                    // resumes at status 1. Any liveness rectangles are drawn, and
                                    // the overlay is hidden when there are none.
                                    state.status = 1;
                                    if (coreResults != null) {
                                        DocumentCaptureFragment cUi = cameraUi;
                                        ArrayList livenessRects = coreResults.extraItems;
                                        if (cUi.hologramView != null) {
                                            if (livenessRects != null && livenessRects.size() > 0) {
                                                cUi.hologramView.setVisibility(View.VISIBLE);
                                                cUi.hologramView.setDocLivenessRects(livenessRects);
                                            } else {
                                                cUi.hologramView.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else if (state.whiteLightMode && fragment.isTorchOn()) {
                                // A status-1 result in white-light mode with the torch on leaves
                                // that mode and returns.
                                applyCameraState();
                                return;
                            }
                        } else {
                            state.focusPauseEnabled = DocumentReaderCore.getInstance().featureConfig.skipFocusingFrames;
                            state.status = 1;
                        }
                    }
                }
                // Position checks on the quad for the current page; with no quad at pageIndex
                // there is no hint and no frame update. An area below 50 shows one hint, or
                // another hint in white-light mode. A tilt above 5 degrees with the torch off
                // shows the tilt hint; otherwise no hint appears. For example, area 40 gives the
                // area hint, area 70 with angle 12 gives the tilt hint, and angle 3 gives none.
                if (coreResults != null) {
                    ArrayList quads = coreResults.mainFields;
                    int size = quads.size();
                    int page = pageIndex;
                    boolean hintShown;
                    if (size > page) {
                        DocumentPosition documentQuad = (DocumentPosition) quads.get(page);
                        showMessage(0, StringResolver.getString(this, localizedString, 2131822223), true);
                        StringBuilder message = new StringBuilder();
                        message.append(StringResolver.getString(this, localizedString, 2131822183));
                        message.append(": ");
                        message.append(documentQuad.angle);
                        if (((FrameParams) state.processingFrame.resultsList).brightness != null
                                && (Double) DocumentReaderCore.getInstance().sessionConfig.imageQaParams.brightnessThreshold != null) {
                            message.append("\n");
                            message.append(StringResolver.getString(this, localizedString, 2131822015));
                            message.append(": ");
                            message.append(((FrameParams) state.processingFrame.resultsList).brightness);
                        }
                        showDebugInfo(message.toString());
                        DocumentReaderCore.getInstance().logger.logInfo("Document tilt angle:" + documentQuad.angle);
                        DocumentReaderCore.getInstance().logger.logInfo("Document occupied area:" + documentQuad.objArea);
                        DocumentReaderCore.getInstance().logger.logInfo("Brightness:" + ((FrameParams) state.processingFrame.resultsList).brightness);
                        if (documentQuad.objArea < 50) {
                            int hintTextId = state.whiteLightMode ? 2131822352 : 2131821848;
                            showMessage(0, StringResolver.getString(this, localizedString, hintTextId), false);
                            hintShown = true;
                            updateUI = true;
                        } else if (documentQuad.angle <= 5 || cameraFragment.isTorchOn()) {
                            hintShown = false;
                            updateUI = true;
                        } else {
                            showMessage(0, StringResolver.getString(this, localizedString, 2131821988), false);
                            hintShown = true;
                            updateUI = true;
                        }
                    } else {
                        hintShown = false;
                        updateUI = false;
                    }
                    // With no hint shown and outside white-light mode, the type-0 quality checks
                    // for the current page decide the frame hint, and a result of 0 shows it. If
                    // the list changes during iteration, the exception is caught and the state
                    // found so far is used.
                    if (!hintShown && !state.whiteLightMode) {
                        final int currentPage = pageIndex;
                        ArrayList bounds = coreResults.containerList;
                        int boundingRectState = 2;
                        if (bounds != null) {
                            try {
                                Iterator iterator = bounds.iterator();
                                while (iterator.hasNext()) {
                                    ImageQualityCheckList group = (ImageQualityCheckList) iterator.next();
                                    if (group != null && group.pageIndex == currentPage) {
                                        for (ContainerField line : group.checks) {
                                            if (line != null && line.type == 0) {
                                                int result = line.result;
                                                if (result == 0) {
                                                    boundingRectState = 0;
                                                    break;
                                                }
                                                if (result == 1) {
                                                    boundingRectState = result;
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (ConcurrentModificationException ignored) {
                            }
                        }
                        if (boundingRectState == 0) {
                            showMessage(0, StringResolver.getString(this, localizedString, 2131821978), false);
                        }
                    }
                }
                // A found quad recolors the frame with frameActiveColor (green when unset or
                // unparsable) and hides it after 1 s. It also schedules the after-found timeout:
                // timeoutAfterDocumentFound if within 0..29 seconds, else 5, so 45 becomes 5.
                if (updateUI) {
                    DocumentCaptureFragment captureFragmentUI = cameraUi;
                    String cameraMode = this.cameraMode;
                    String mColorString = DocumentReaderCore.getInstance().imageConfig.frameActiveColor;
                    int colorDocRect;
                    if (mColorString != null && !mColorString.isEmpty()) {
                        try {
                            colorDocRect = Color.parseColor(mColorString);
                        } catch (Exception e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                            colorDocRect = Color.GREEN;
                        }
                    } else {
                        colorDocRect = Color.GREEN;
                    }
                    captureFragmentUI.showHint(colorDocRect, cameraMode);
                    handler.removeCallbacks(hideHint);
                    handler.postDelayed(hideHint, 1000L);
                    boolean videoProcessing = scenario.autoCapture;
                    int functionalityMode = DocumentReaderCore.getInstance().featureConfig.captureMode;
                    long recognitionTimeout = 0L;
                    if (functionalityMode != 2 && DocumentReaderCore.getInstance().featureConfig.captureMode != 1 && videoProcessing) {
                        long configuredTimeout = DocumentReaderCore.getInstance().featureConfig.timeoutAfterDocumentFound;
                        recognitionTimeout = configuredTimeout < 0L || configuredTimeout >= 30L ? 5L : configuredTimeout;
                    }
                    scheduleTimeout(recognitionTimeout);
                }
                DocumentReaderCore.getInstance().logger.logInfo("onCompleted: finished with status " + processingStatus);
                // For status 1 with a lit-frame pass required, the status becomes 5 (which the log
                // names PROCESS_WHITE_FLASHLIGHT), the slot is freed and the stored frames are
                // dropped. Otherwise results are reported and the frame stored during processing
                // is sent next, keeping one request in flight.
                if (processingStatus == 1) {
                    if (state.flashRequired) {
                        DocumentReaderCore.getInstance().logger.logInfo("onCompleted: changed processing status to PROCESS_WHITE_FLASHLIGHT");
                        state.status = 5;
                        state.frameFinished = true;
                        state.lastFrame = null;
                        state.processingFrame = null;
                        return;
                    }
                    if (coreResults != null) {
                        DocumentReaderCore.getInstance().completeWithError(processingStatus, error);
                    }
                    ScanState frame = state.lastFrame;
                    DocumentReaderCore.getInstance().logger.logInfo("onCompleted: starting to process frame from memory");
                    recognizeFrame(frame);
                    state.lastFrame = null;
                } else {
                    // Other statuses are reported to the core, except 5, and the slot is freed.
                    if (processingStatus != 5) {
                        DocumentReaderCore.getInstance().completeWithError(processingStatus, error);
                    }
                    DocumentReaderCore.getInstance().logger.logInfo("onCompleted: finished with status " + processingStatus);
                    state.frameFinished = true;
                }
                return;
            }
        }
        // Finishing. In document-locate mode, the saved scenario is restored, and the status set
        // to 1, only if one was saved. Sensors then stop, later core results are skipped, and a
        // still picture is taken unless one is already in progress. Otherwise onProcessingFinished
        // runs with the status as its action.
        handler.removeCallbacks(hideHint);
        if (DeviceChecker.isDocumentLocateMode()) {
            if (DeviceChecker.isDocumentLocateMode()) {
                String savedScenario = this.savedScenario;
                if (savedScenario != null && !savedScenario.isEmpty()) {
                    DocumentReaderCore.getInstance().sessionConfig.scenario = this.savedScenario;
                    state.status = 1;
                }
                stopSensors();
                state.skipCoreResults = true;
                CameraFragment fragment = cameraFragment;
                CaptureCallbacks listener = new CaptureCallbacks(this, 3);
                CaptureCallbacks failureListener = new CaptureCallbacks(this, 5);
                if (!fragment.isCapturing) {
                    fragment.captureFailedCallback = failureListener;
                    fragment.capturePicture(listener);
                }
            }
        } else {
            onProcessingFinished(coreResults, state.status);
        }
    }

    /**
     * Back is ignored while a batch is being processed. Otherwise isFinishing stops frame and
     * result handling before the activity closes.
     */
    @Override
    public final void onBackPressed() {
        if (captureState.serialProcessing) {
            return;
        }
        isFinishing = true;
        super.onBackPressed();
    }

    /**
     * Builds the screen. It resolves the scenario and the online transport, sets up the layout,
     * works out the IR camera id, camera mode and capture mode, and fetches the sensors. It then
     * prepares the camera fragment with its preview size, zoom and buffers, and creates the
     * gesture detectors. Nothing is built when the base class has blocked the start.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (startBlocked) {
            return;
        }

        // Document-locate mode runs the session under "Locate" and keeps the real scenario for the
        // finish.
        if (DeviceChecker.isDocumentLocateMode()) {
            savedScenario = DocumentReaderCore.getInstance().sessionConfig.getScenario();
            DocumentReaderCore.getInstance().sessionConfig.scenario = "Locate";
        }

        final long createStartTime = System.currentTimeMillis();

        final SessionConfig sessionConfig = DeviceChecker.getSessionConfig();

        scenario = ChatAction.findCaptureConfig(DocumentReaderCore.getInstance().sessionConfig.scenario, sessionConfig);

        if (DeviceChecker.isOnlineProcessing()) {
            HostEntry tlsSocketFactory = new HostEntry(DeviceChecker.getSessionConfig());
            documentTransport = new ApiClient(tlsSocketFactory);
        }

        setContentView(2131427477);

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        cameraLayout = (RelativeLayout) findViewById(R.id.cameraPreviewLayout);
        overlayView = findViewById(R.id.windowOverlay);
        rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, 1));

        int previewCameraId = DeviceChecker.getCameraId(this, scenario);

        int irCameraId;
        // On Chameleon7 the IR camera is a back-facing one mounted at 90 degrees. Its id is taken
        // as the number of back (270) and front (90) cameras found: with both present it is 2,
        // with one of them 1, with neither 0.
        if (AppUtils.isChameleon7Device()) {
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            DebugLog.logValue(numberOfCameras, "numberOfCameras:", "vlog");
            boolean backExists = false;
            boolean frontExists = false;
            boolean infraredExists = false;
            for (int i = 0; i < numberOfCameras; i++) {
                Log.d("vlog", "cameraInfo.orientation\uff1a" + info.orientation);
                Camera.getCameraInfo(i, info);
                int facing = info.facing;
                if (facing == 0 && info.orientation == 270) {
                    DebugLog.logValue(i, "backExist:", "vlog");
                    backExists = true;
                } else if (facing == 1 && info.orientation == 90) {
                    DebugLog.logValue(i, "frontExist:", "vlog");
                    frontExists = true;
                } else if (facing == 0 && info.orientation == 90) {
                    DebugLog.logValue(i, "infraredExist:", "vlog");
                    infraredExists = true;
                } else if (facing == 0 && info.orientation == 180) {
                    DebugLog.logValue(i, "irisExist:", "vlog");
                }
                Log.d("vlog", "facing:" + info.facing);
                Log.d("vlog", "orientation:" + info.orientation);
                Log.d("CITCommonUtils",
                        "cameraInfo.facing = " + info.facing + " cameraInfo.orientation = " + info.orientation);
            }
            if (infraredExists) {
                if (backExists) {
                    irCameraId = frontExists ? 2 : 1;
                } else {
                    irCameraId = frontExists ? 1 : 0;
                }
            } else {
                irCameraId = -1;
            }
            DebugLog.logValue(irCameraId, "getCameraId(), type = infrared  cameraId = ", "CITCommonUtils");
        } else {
            // WP7 uses camera 2 for IR, and other devices have none (-1).
            irCameraId = AppUtils.isWp7Device() ? 2 : -1;
        }
        cameraId = irCameraId;

        cameraMode = DeviceChecker.getCameraMode(scenario, DocumentReaderCore.getInstance().sessionConfig.isManualCropEnabled(), previewCameraId, cameraId);

        // Scenarios without autoCapture use mode 2.
        captureMode = scenario.autoCapture ? DocumentReaderCore.getInstance().featureConfig.captureMode : 2;

        SensorManager manager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager = manager;
        if (manager != null) {
            lightSensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT);
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // The linear-acceleration sensor is fetched only when motion detection is enabled;
            // without it deviceMoving stays false.
            if (DocumentReaderCore.getInstance().featureConfig.motionDetectionEnabled) {
                linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
        }

        orientationListener = new OrientationListener(this, this);
        // The fragment may already be created when the activity was restored
        final FragmentManager supportFragmentManager = getSupportFragmentManager();

        // A restored activity reuses the fragment found by its tag. Only a newly created fragment
        // gets the camera argument and the settings.
        if ((cameraFragment = (CameraFragment) supportFragmentManager.findFragmentByTag("cameraFragmentTag")) == null) {
            cameraFragment = createCameraFragment();

            Bundle args = new Bundle();
            args.putInt("cameraID", previewCameraId);
            cameraFragment.setArguments(args);
            android.support.v4.media.session.e_2.l_2 = String.valueOf(previewCameraId);
            androidx.fragment.app.FragmentTransaction mTransaction = supportFragmentManager.beginTransaction();
            mTransaction.add(R.id.cameraPreviewLayout, cameraFragment, "cameraFragmentTag");
            mTransaction.commit();
            applyCameraSettings();
        }

        int numberOfCameras;
        // Cameras are counted with the API the fragment will use. If listing the Camera2 ids
        // fails, the count stays 0.
        if (DeviceChecker.selectCameraApi(DeviceChecker.getPreviewWidth(scenario), DeviceChecker.getPreviewHeight(scenario)) == 2) {
            CameraManager cameraManager = (CameraManager) getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            numberOfCameras = 0;
            try {
                numberOfCameras = cameraManager.getCameraIdList().length;
            } catch (CameraAccessException e) {
            }
        } else {
            numberOfCameras = Camera.getNumberOfCameras();
        }
        cameraCount = numberOfCameras;

        final CameraFragment fragment = cameraFragment;
        final int width = DeviceChecker.getPreviewWidth(scenario);
        final int height = DeviceChecker.getPreviewHeight(scenario);
        // Only positive scenario sizes override the fragment's requested size.
        if (width > 0) {
            fragment.requestedWidth = width;
        }
        if (height > 0) {
            fragment.requestedHeight = height;
        }

        final CameraFragment mCameraFragment = cameraFragment;
        float minZoom;
        // Chameleon7 in FullAuth on camera 0 uses a fixed zoom of 1.3. Otherwise the feature zoom
        // is used, clamped to 1..10 below.
        if (AppUtils.isChameleon7Device() && DocumentReaderCore.getInstance().sessionConfig.getScenario().equals("FullAuth") && previewCameraId == 0) {
            minZoom = 1.3F;
        } else {
            minZoom = DocumentReaderCore.getInstance().featureConfig.zoomFactor;
        }

        if (minZoom >= 1.0F) {
            mCameraFragment.minZoom = Math.min(minZoom, 10.0F);
        } else {
            mCameraFragment.minZoom = 1.0F;
        }

        if (mCameraFragment.isPreviewRunning) {
            mCameraFragment.applyZoom(mCameraFragment.getZoom());
        }

        cameraFragment.bufferCount = Build.VERSION.SDK_INT >= 26 ? 3 : 4;
        gestureDetector = new GestureDetector(this, gestureListener);
        scaleDetector = new ScaleGestureDetector(this, scaleListener);

        final long beforeInitCore = System.currentTimeMillis();
        android.support.v4.media.session.e_2.A(getApplicationContext());
        BleCheckCallbackHolder checkCallback = bleCheckCallback;
        // The BLE check callback is registered only when shouldShowCrop holds.
        if (shouldShowCrop()) {
            DocumentReaderCore.getInstance().setBleCheckCallback(checkCallback);
        }
        DocumentReaderCore.getInstance().logger.logInfo("API version: 7.5.10412");
        DocumentReaderCore.getInstance().logger.logInfo("OnCreate finished, ms: " + (beforeInitCore - createStartTime));
    }

    /**
     * Stops everything in order. It marks the UI paused, turns processing off and sets isDestroyed
     * so late results are ignored, then turns the lights off and cancels and drops the detector.
     * Finally it removes every pending handler task (a null token matches all of them) and shuts
     * the scheduler down.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (processingEnabled) {
            DocumentCaptureFragment fragment = cameraUi;
            if (fragment != null) {
                fragment.isPaused = true;
            }
        }
        processingEnabled = false;
        isDestroyed = true;

        releaseResources();

        FrameFaceDetector detector = this.detector;
        if (detector != null) {
            if (!detector.cancelled) {
                detector.cancelled = true;
                AnalysisTask task = (AnalysisTask) detector.task;
                if (task != null) {
                    task.cancel();
                }
            }
            detector.task = null;
            this.detector = null;
        }

        // Clear all delayed UI callbacks
        handler.removeCallbacksAndMessages(null);

        gestureDetector = null;
        scaleDetector = null;
        orientationListener = null;

        ExecutorService service = scheduler;
        if (service != null) {
            service.shutdown();
            scheduler = null;
        }
    }

    /**
     * Pauses capture without the UI changes of stopSensors. Listeners are removed and
     * frameFinished is cleared, so no frame is sent until onResume. The spinner is hidden, the
     * torch turned off and the detector's task cancelled.
     */
    @Override
    public final void onPause() {
        super.onPause();

        OrientationListener listener = orientationListener;
        if (listener != null) listener.disable();
        Sensor linearSensor = linearAccelerationSensor;
        if (linearSensor != null) sensorManager.unregisterListener(this, linearSensor);
        Sensor light = lightSensor;
        if (light != null) sensorManager.unregisterListener(this, light);
        setFrameFinished(false);

        DocumentCaptureFragment fragment = cameraUi;
        if (fragment != null) {
            fragment.setProgressVisible(false);
        }
        CameraFragment mCameraFragment = cameraFragment;
        if (mCameraFragment != null) {
            mCameraFragment.setTorchEnabled(false);
        }
        FrameFaceDetector detector = this.detector;
        if (detector != null) {
            detector.cancelled = true;
            AnalysisTask task = (AnalysisTask) detector.task;
            if (task != null) {
                task.cancel();
            }
        }
    }

    /**
     * Applies the preview background color (black by default or when the value cannot be parsed),
     * then decides the orientation. A fixed orientation sets the rotation, turns processing off
     * and posts a CaptureTask. A sensor-driven orientation enables the orientation listener and
     * the one-shot accelerometer reading.
     */
    @Override
    public final void onResume() {
        super.onResume();
        View view = overlayView;
        String backgroundColor = DocumentReaderCore.getInstance().imageConfig.previewBackgroundColor;
        int parseColor;
        if (backgroundColor != null && !backgroundColor.isEmpty()) {
            try {
                parseColor = Color.parseColor(backgroundColor);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
                parseColor = Color.BLACK;
            }
        } else {
            parseColor = Color.BLACK;
        }
        view.setBackgroundColor(parseColor);

        CaptureConfig config = this.scenario;
        int orientationType;
        // Order of precedence: mode or scenario priority 1, or FullAuth with BLE, gives type 1.
        // Otherwise 4, then 3, then 2 from either source, and 0 if none apply. Types 1, 3 and 4
        // fix the rotation at 0, 1 and 2.
        if (DeviceChecker.getOrientationMode() != 1 && config.priority != 1
                && (!config.name.equals("FullAuth") || !DeviceChecker.isBleDeviceEnabled())) {
            if (DeviceChecker.getOrientationMode() != 4) {
                int scenarioOrientation = config.priority;
                if (scenarioOrientation != 4) {
                    if (DeviceChecker.getOrientationMode() != 3 && scenarioOrientation != 3) {
                        if (DeviceChecker.getOrientationMode() != 2 && scenarioOrientation != 2) {
                            orientationType = 0;
                        } else {
                            orientationType = 2;
                        }
                    } else {
                        orientationType = 3;
                    }
                } else {
                    orientationType = 4;
                }
            } else {
                orientationType = 4;
            }
        } else {
            orientationType = 1;
        }

        fixedOrientation:
        {
            if (orientationType != 1) {
                if (orientationType != 3) {
                    if (orientationType != 4) {
                        // Type 2 presets rotation 2 and forces the next orientation reading
                        // through. Types 0 and 2 follow the sensor only when an accelerometer
                        // exists, the listener can detect orientation and system auto-rotate is
                        // on. Otherwise both fall back to rotation 0.
                        if (orientationType == 2) {
                            rotation = 2;
                            orientationMode = 2;
                            orientationChanged = true;
                        }
                        if (accelerometerSensor != null && orientationListener.canDetectOrientation()
                                && Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            orientationListener.enable();
                            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                            break fixedOrientation;
                        }
                        rotation = 0;
                        orientationMode = 0;
                    } else {
                        rotation = 2;
                        orientationMode = 2;
                    }
                } else {
                    rotation = 1;
                    orientationMode = 1;
                }
            } else {
                rotation = 0;
                orientationMode = 0;
            }
            // processingEnabled is cleared here, and startCameraPreview sets it again.
            processingEnabled = false;
            rootLayout.post(new CaptureTask(this, 13));
        }

        // Frames are allowed unless the permission dialog is showing.
        PermissionDialogFragment fragment = this.fragmentManager;
        if (fragment == null || !fragment.isAdded()) {
            setFrameFinished(true);
        }
    }

    /**
     * Handles motion and a one-shot orientation reading. Linear acceleration marks the device as
     * moving and shows a hint. The accelerometer gives a single reading and is then unregistered.
     */
    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        int lastOrientation = 0;
        if (type != Sensor.TYPE_ACCELEROMETER) {
            if (type == Sensor.TYPE_LINEAR_ACCELERATION) {
                float[] sensorValues = sensorEvent.values;
                float x = sensorValues[0];
                float y = sensorValues[1];
                float z = sensorValues[2];

                final long timestamp = System.currentTimeMillis();
                final long timeDelta = timestamp - lastSensorTime;
                // Samples are scored at most every 30 ms: the change in the sum of the axes,
                // divided by the elapsed ms and multiplied by 10000, must exceed 150. A change of
                // 0.9 over 40 ms gives 225, so the device is moving; 0.4 over 40 ms gives 100, so
                // it is not. Closer samples count as still and keep the old reference.
                if (timeDelta > 30L) {
                    lastSensorTime = timestamp;
                    // Device is moving if the combined change of all axes is greater than the threshold
                    if (Math.abs(x + y + z - lastAccelX - lastAccelY - lastAccelZ) / timeDelta * 10000.0F > 150.0F) {
                        synchronized (stateLock) {
                            deviceMoving = true;
                        }
                        showMessage(1000, StringResolver.getString(this, localizedString, 2131822034), false);
                    } else {
                        synchronized (stateLock) {
                            deviceMoving = false;
                        }
                    }
                    lastAccelX = x;
                    lastAccelY = y;
                    lastAccelZ = z;
                } else {
                    synchronized (stateLock) {
                        deviceMoving = false;
                    }
                }
            }
        } else {
            float[] values = sensorEvent.values;
            float x = values[0];
            float y = values[1];
            // x below -5 with y between -5 and 5 counts as 90, and x above 5 with y between -5 and
            // 5 counts as -90. Only when neither matches is onOrientationChanged called, with 0;
            // for example, x 0.3 with y 9.8 gives 0.
            if (x < -5.0F && y < 5.0F && y > -5.0F) {
                lastOrientation = 90;
            } else if (x > 5.0F && y < 5.0F && y > -5.0F) {
                lastOrientation = -90;
            }

            if (lastOrientation == 0) {
                onOrientationChanged(lastOrientation);
            }
            // The accelerometer is used for this one reading only.
            sensorManager.unregisterListener(this, accelerometerSensor);
        }
    }

    /**
     * Creates and starts the recording only when video is enabled, orientation is known and
     * captureMode is 0, and only if no encoder exists yet. Callers set videoEncoder to null first
     * to force a new one. cachedSettings is set once the encoder starts.
     */
    @Override
    public final void prepareVideoEncoder() {
        if (DeviceChecker.isVideoRecordingEnabled() && orientationMode != -1) {
            if (captureMode != 0) {
                return;
            }
            if (videoEncoder == null) {
                videoEncoder = new VideoEncoder(this, DocumentReaderCore.getInstance().videoPath, false);
                // the video has the camera's preview size (turned upright by the encoder)
                videoEncoder.frameWidth = cameraFragment.getPreviewWidth();
                videoEncoder.frameHeight = cameraFragment.getPreviewHeight();
                super.prepareVideoEncoder();
                videoEncoder.start2(new CaptureCallbacks(this, 1));
                cachedSettings = true;
            }
        }
    }

    /**
     * Turns all external lights off before the base release: the BLE device and, on Chameleon7,
     * the IR and UV LEDs through their brightness files, with their flags reset.
     */
    @Override
    public final void releaseResources() {
        BLEWrapper ble = bleWrapper;
        if (ble != null) {
            ble.requestTurnOffAll();
        }

        if (AppUtils.isChameleon7Device()) {
            if (AndroidChameleon.irOn) {
                AndroidChameleon.irOn = false;
                AppUtils.writeIntToFile("/sys/class/leds/ir_led/brightness", 0, 0);
            }
            if (AndroidChameleon.uvOn) {
                AndroidChameleon.uvOn = false;
                AndroidChameleon.flashing = false;
                AppUtils.writeIntToFile("/sys/class/leds/uv_led/brightness", 0, 0);
            }
        }
        super.releaseResources();
    }

    /**
     * The same handler instance serves the base class and Chameleon flashing.
     */
    @Override
    public final BleCallback createBleCallback() {
        return bleCallback;
    }

    /**
     * Both extras default to true, so a missing extra passes. Missing permission ends the session
     * with error 29, and a missing camera with error 30. When offline, an invalid scenario
     * releases core resources and returns false without calling finishWithResult.
     */
    @Override
    public final boolean checkDeviceReady() {
        if (!super.checkDeviceReady()) return false;
        final Intent startIntent = getIntent();
        if (startIntent != null) {
            if (!startIntent.getBooleanExtra("PermissionGranted", true)) {
                DocumentReaderCore.getInstance().logger.logInfo("Don't have permissions to use camera");
                String message = StringResolver.getString(this, localizedString, 2131821463);
                finishWithResult(4, new ErrorInfo(29, message));
                return false;
            }
            if (!startIntent.getBooleanExtra("AnyCameraAvailable", true)) {
                DocumentReaderCore.getInstance().logger.logInfo("Camera is not available");
                String message = StringResolver.getString(this, localizedString, 2131821534);
                finishWithResult(4, new ErrorInfo(30, message));
                return false;
            }
        }

        if (!DeviceChecker.isOnlineProcessing() && !ParcelReader.isScenarioValid(DocumentReaderCore.getInstance().activeCallback)) {
            DocumentReaderCore.getInstance().logger.logInfo("Scenario is invalid");
            DocumentReaderCore.getInstance().releaseResources();
            return false;
        }

        return true;
    }

    /**
     * Applies imageConfig to the overlay before each start: hint texts, visibility, colors, fonts,
     * sizes, custom containers, spinner, frame geometry, mask, button drawables and button sizes.
     * Configured hint texts are shown once and locked, so later messages cannot replace them.
     */
    @Override
    public final void onStartRequested() {
        DocumentCaptureFragment cUi = cameraUi;
        if (cUi == null)
            return;

        String message = DocumentReaderCore.getInstance().imageConfig.topHintMessage;
        Handler handler = this.handler;
        int defaultShapeType = 0;
        // To show a configured hint, the lock is lifted for one showMessage call and then set
        // again. The pending hide task is cancelled only when the line was not already locked.
        if (message != null) {
            if (!topMessageLocked)
                handler.removeCallbacks(hideTopHint);
            topMessageLocked = false;
            showMessage(0, message, true);
            topMessageLocked = true;
        } else {
            topMessageLocked = false;
        }
        String bottomMessage = DocumentReaderCore.getInstance().imageConfig.bottomHintMessage;
        UiTask hideBottom = hideBottomHint;
        if (bottomMessage != null) {
            if (!bottomMessageLocked)
                handler.removeCallbacks(hideBottom);
            bottomMessageLocked = false;
            showMessage(0, bottomMessage, false);
            bottomMessageLocked = true;
        } else {
            bottomMessageLocked = false;
        }

        if (DocumentReaderCore.getInstance().imageConfig.showTopHint) {
            topHintVisibility = View.VISIBLE;
        } else {
            topHintVisibility = View.INVISIBLE;
        }
        cUi.setLabelVisibility(topHintVisibility, true);
        if (!DocumentReaderCore.getInstance().imageConfig.showBottomHint) {
            handler.removeCallbacks(hideBottom);
            bottomHintVisibility = View.INVISIBLE;
        } else {
            bottomHintVisibility = View.VISIBLE;
        }
        // The custom containers are emptied and rebuilt from the JSON each time, so repeated
        // starts do not stack views.
        JsonObject value = DocumentReaderCore.getInstance().imageConfig.containerCustomization;
        ViewGroup mTopDynamicContainer = cUi.overlayContainer;
        if (mTopDynamicContainer != null && cUi.cornerContainer != null) {
            mTopDynamicContainer.removeAllViews();
            cUi.cornerContainer.removeAllViews();
            if (value != null) {
                CustomizationViewBuilder.applyCustomization(cUi.overlayContainer, cUi.cornerContainer, value, cUi.secondClickListener);
            }
            cUi.overlayContainer.requestLayout();
            cUi.cornerContainer.requestLayout();
        }
        cUi.setLabelVisibility(bottomHintVisibility, false);

        String topColorString = DocumentReaderCore.getInstance().imageConfig.topHintColor;
        int bottomHintColor = Color.WHITE;
        int topHintColor;
        if (topColorString != null && !topColorString.isEmpty()) {
            try {
                topHintColor = Color.parseColor(topColorString);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
                topHintColor = Color.WHITE;
            }
        } else {
            topHintColor = Color.WHITE;
        }
        if (cUi.isReady()) cUi.hintTextView.setTextColor(topHintColor);
        Typeface typeface = Typeface.DEFAULT;
        Typeface typeface1 = DocumentReaderCore.getInstance().imageConfig.topHintTypeface;
        if (typeface1 != null) typeface = typeface1;
        if (cUi.isReady()) cUi.hintTextView.setTypeface(typeface);

        Integer topTextSize = DocumentReaderCore.getInstance().imageConfig.topHintTextSize;
        int bottomSize = 14;
        // Text sizes under 8 sp fall back to 14: 6 gives 14, and 18 stays 18.
        int topSize = topTextSize != null && DocumentReaderCore.getInstance().imageConfig.topHintTextSize.intValue() >= 8
                ? DocumentReaderCore.getInstance().imageConfig.topHintTextSize.intValue() : 14;
        if (cUi.isReady()) cUi.hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, topSize);

        DrawableUtils.getHintBackgroundColor(this);
        String topBackgroundString = DocumentReaderCore.getInstance().imageConfig.topHintBackgroundColor;
        int topBackground;
        if (topBackgroundString != null && !topBackgroundString.isEmpty()) {
            try {
                topBackground = Color.parseColor(topBackgroundString);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
                topBackground = 0;
            }
        } else {
            topBackground = 0;
        }
        cUi.setLabelBackgroundColor(topBackground, true);

        String bottomColorString = DocumentReaderCore.getInstance().imageConfig.bottomHintColor;
        if (bottomColorString != null && !bottomColorString.isEmpty()) {
            try {
                bottomHintColor = Color.parseColor(bottomColorString);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        if (cUi.isReady()) cUi.labelTextView.setTextColor(bottomHintColor);
        Typeface typeface2 = Typeface.DEFAULT;
        Typeface typeface3 = DocumentReaderCore.getInstance().imageConfig.bottomHintTypeface;
        if (typeface3 != null) typeface2 = typeface3;
        if (cUi.isReady()) cUi.labelTextView.setTypeface(typeface2);

        if (DocumentReaderCore.getInstance().imageConfig.bottomHintTextSize != null
                && DocumentReaderCore.getInstance().imageConfig.bottomHintTextSize.intValue() >= 8) {
            bottomSize = DocumentReaderCore.getInstance().imageConfig.bottomHintTextSize;
        }
        if (cUi.isReady()) cUi.labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomSize);

        int bottomBackground = DrawableUtils.getHintBackgroundColor(this);
        String bottomBackgroundString = DocumentReaderCore.getInstance().imageConfig.bottomHintBackgroundColor;
        if (bottomBackgroundString != null && !bottomBackgroundString.isEmpty()) {
            try {
                bottomBackground = Color.parseColor(bottomBackgroundString);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        cUi.setLabelBackgroundColor(bottomBackground, false);

        int highlightColor = DrawableUtils.getHintBackgroundColor(this);
        String highlightString = DocumentReaderCore.getInstance().imageConfig.headerHighlightColor;
        if (highlightString != null && !highlightString.isEmpty()) {
            try {
                highlightColor = Color.parseColor(highlightString);
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        cUi.highlightColor = highlightColor;

        int spinnerColor = DrawableUtils.getSpinnerColor(this);
        if (cUi.isReady()) {
            cUi.progressBar.getIndeterminateDrawable().setColorFilter(spinnerColor, PorterDuff.Mode.SRC_ATOP);
        }

        int spinnerSize = DrawableUtils.getSpinnerSize(this);
        if (cUi.isReady() && spinnerSize > 0) {
            ViewGroup.MarginLayoutParams spinnerLayout = (ConstraintLayout.LayoutParams) cUi.progressBar.getLayoutParams();
            spinnerLayout.width = spinnerSize;
            spinnerLayout.height = spinnerSize;
            cUi.progressBar.setLayoutParams(spinnerLayout);
        }

        Float landscapeRatio = DocumentReaderCore.getInstance().imageConfig.frameLandscapeRatio;
        double unset = -1.0;
        // -1 marks an unset ratio or position, and negative configured values are treated as
        // unset.
        cUi.scaleY = landscapeRatio != null && DocumentReaderCore.getInstance().imageConfig.frameLandscapeRatio.floatValue() >= 0.0F
                ? DocumentReaderCore.getInstance().imageConfig.frameLandscapeRatio.floatValue() : -1.0;
        cUi.scaleX = DocumentReaderCore.getInstance().imageConfig.framePortraitRatio != null
                && DocumentReaderCore.getInstance().imageConfig.framePortraitRatio.floatValue() >= 0.0F
                ? DocumentReaderCore.getInstance().imageConfig.framePortraitRatio.floatValue() : -1.0;

        Drawable resDrawable = getResources().getDrawable(android.R.color.transparent);
        if (DocumentReaderCore.getInstance().imageConfig.backgroundDrawable != null) {
            resDrawable = DocumentReaderCore.getInstance().imageConfig.backgroundDrawable;
        }
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        ImageView.ScaleType scaleType1 = DocumentReaderCore.getInstance().imageConfig.backgroundScaleType;
        if (scaleType1 != null) {
            scaleType = scaleType1;
        }
        Matrix matrix = DocumentReaderCore.getInstance().imageConfig.backgroundMatrix;
        try {
            cUi.backgroundImage.setImageDrawable(resDrawable);
            if (scaleType != null) {
                if (scaleType == ImageView.ScaleType.MATRIX && matrix != null) {
                    cUi.backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
                    cUi.backgroundImage.setImageMatrix(matrix);
                } else {
                    cUi.backgroundImage.setScaleType(scaleType);
                }
            }
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }

        SpannableString statusMessage = DocumentReaderCore.getInstance().imageConfig.statusMessage;
        if (cUi.isReady()) {
            if (statusMessage != null) {
                cUi.titleTextView.setText(statusMessage);
                cUi.titleTextView.setVisibility(View.VISIBLE);
            } else {
                cUi.titleTextView.setVisibility(View.INVISIBLE);
            }
        }

        cUi.rectHeightRatio = DocumentReaderCore.getInstance().imageConfig.frameVerticalPosition != null
                && DocumentReaderCore.getInstance().imageConfig.frameVerticalPosition.floatValue() >= 0.0F
                ? DocumentReaderCore.getInstance().imageConfig.frameVerticalPosition.floatValue() : unset;

        CaptureConfig config = this.scenario;
        int activeCameraId = cameraFragment.cameraId;
        int irCameraId = this.cameraId;
        boolean showMask;
        // The background mask is off for Capture and FullAuth on the IR camera of WP7 or
        // Chameleon7; otherwise imageConfig decides.
        if (!config.name.equals("Capture") && !config.name.equals("FullAuth") || !DeviceChecker.isIrCamera(activeCameraId, irCameraId)
                || !AppUtils.isWp7Device() && !AppUtils.isChameleon7Device()) {
            showMask = DocumentReaderCore.getInstance().imageConfig.showBackgroundMask;
        } else {
            showMask = false;
        }
        // Alpha must lie within 0..1, else 0.3, and it is scaled to 0..255, so 0.3 gives 76.
        float maskAlpha = showMask
                ? DocumentReaderCore.getInstance().imageConfig.backgroundMaskAlpha != null
                && DocumentReaderCore.getInstance().imageConfig.backgroundMaskAlpha.floatValue() >= 0.0F
                && DocumentReaderCore.getInstance().imageConfig.backgroundMaskAlpha.floatValue() <= 1.0F
                ? DocumentReaderCore.getInstance().imageConfig.backgroundMaskAlpha.floatValue() : 0.3F : 0.0F;
        if (cUi.isReady()) {
            cUi.maskView.setBackgroundMaskAlpha((int) (maskAlpha * 255.0F));
        }

        int maskColor;
        if (!showMask) {
            maskColor = 0;
        } else {
            String maskColorString = DocumentReaderCore.getInstance().imageConfig.backgroundMaskColor;
            if (maskColorString != null && !maskColorString.isEmpty()) {
                try {
                    maskColor = Color.parseColor(maskColorString);
                } catch (Exception e) {
                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                    maskColor = Color.BLACK;
                }
            } else {
                maskColor = Color.BLACK;
            }
        }
        if (cUi.isReady()) {
            cUi.maskView.setBackgroundMaskColor(maskColor);
        }

        // The frame stroke defaults to 10, the offset to 0, and the width multiplier to 1 when it
        // is outside 0..2.
        cUi.frameStrokeWidth = DocumentReaderCore.getInstance().imageConfig.frameStrokeWidth != null
                && DocumentReaderCore.getInstance().imageConfig.frameStrokeWidth.floatValue() >= 0.0F
                ? DocumentReaderCore.getInstance().imageConfig.frameStrokeWidth.floatValue() : 10.0F;

        Paint.Cap strokeCap = Paint.Cap.ROUND;
        Paint.Cap lineCap = DocumentReaderCore.getInstance().imageConfig.strokeCap;
        cUi.strokeCap = lineCap != null ? lineCap : strokeCap;

        int overlaySize;
        if (DocumentReaderCore.getInstance().imageConfig.frameOffset != null
                && DocumentReaderCore.getInstance().imageConfig.frameOffset.intValue() > 0) {
            overlaySize = DocumentReaderCore.getInstance().imageConfig.frameOffset;
        } else {
            overlaySize = 0;
        }
        cUi.offset = overlaySize;

        cUi.rectWidthRatio = DocumentReaderCore.getInstance().imageConfig.frameWidthMultiplier != null
                && DocumentReaderCore.getInstance().imageConfig.frameWidthMultiplier.floatValue() >= 0.0F
                && DocumentReaderCore.getInstance().imageConfig.frameWidthMultiplier.floatValue() <= 2.0F
                ? (double) DocumentReaderCore.getInstance().imageConfig.frameWidthMultiplier.floatValue() : 1;

        // A positive corner radius in dp is converted with display density, so 8 dp at density 2
        // gives 16 px; otherwise the dimension resource applies. The shape type must be 0 or 1,
        // else 0, and the line length defaults to 25 dp.
        int cornerRadius = (int) getResources().getDimension(2131100456);
        Integer radius = DocumentReaderCore.getInstance().imageConfig.frameCornerRadius;
        if (radius != null && radius.intValue() > 0) {
            Resources resources = getResources();
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.intValue(), resources.getDisplayMetrics());
        }
        cUi.cornerRadius = cornerRadius;

        Integer shapeType = DocumentReaderCore.getInstance().imageConfig.frameShapeType;
        cUi.mode = shapeType != null && shapeType.intValue() >= 0 && shapeType.intValue() <= 1 ? shapeType.intValue() : defaultShapeType;

        Integer lineLength = DocumentReaderCore.getInstance().imageConfig.frameLineLength;
        cUi.leftOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                lineLength != null && lineLength.intValue() > 0 ? lineLength.intValue() : 25,
                getResources().getDisplayMetrics());

        Drawable galleryDrawable = getResources().getDrawable(2131165502);
        if (DocumentReaderCore.getInstance().imageConfig.galleryButtonDrawable != null) {
            galleryDrawable = DocumentReaderCore.getInstance().imageConfig.galleryButtonDrawable;
        }
        if (cUi.isReady()) cUi.galleryButton.setImageDrawable(galleryDrawable);

        Drawable switchCameraDrawable = getResources().getDrawable(2131165500);
        if (DocumentReaderCore.getInstance().imageConfig.switchCameraButtonDrawable != null) {
            switchCameraDrawable = DocumentReaderCore.getInstance().imageConfig.switchCameraButtonDrawable;
        }
        if (cUi.isReady()) cUi.helpButton.setImageDrawable(switchCameraDrawable);

        // The torch icon reflects the current torch state.
        if (cameraFragment.isTorchOn()) {
            Drawable torchDrawable = getResources().getDrawable(2131165509);
            cUi.setPreviewImage(DocumentReaderCore.getInstance().imageConfig.torchOnDrawable != null
                    ? DocumentReaderCore.getInstance().imageConfig.torchOnDrawable : torchDrawable);
        } else {
            cUi.setPreviewImage(DrawableUtils.getTorchOffDrawable(this));
        }

        Drawable frameDrawable = getFrameDrawable(cameraMode);
        if (cUi.isReady()) cUi.closeButton.setImageDrawable(frameDrawable);

        Drawable helpDrawable = getResources().getDrawable(2131165501);
        if (DocumentReaderCore.getInstance().imageConfig.helpButtonDrawable != null) {
            helpDrawable = DocumentReaderCore.getInstance().imageConfig.helpButtonDrawable;
        }
        if (cUi.isReady()) cUi.helpButton.setImageDrawable(helpDrawable);

        // A positive buttonSize in dp replaces the default dimension for every button.
        float dimension = getResources().getDimension(2131100461);
        int buttonSize = (int) (DocumentReaderCore.getInstance().imageConfig.buttonSize != null
                && DocumentReaderCore.getInstance().imageConfig.buttonSize.floatValue() > 0.0F
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DocumentReaderCore.getInstance().imageConfig.buttonSize.floatValue(),
                getResources().getDisplayMetrics())
                : dimension);
        if (cUi.isReady()) {
            cUi.helpButton.getLayoutParams().width = buttonSize;
            cUi.helpButton.getLayoutParams().height = buttonSize;
            cUi.previewButton.getLayoutParams().width = buttonSize;
            cUi.previewButton.getLayoutParams().height = buttonSize;
            cUi.helpButton.getLayoutParams().width = buttonSize;
            cUi.helpButton.getLayoutParams().height = buttonSize;
            cUi.galleryButton.getLayoutParams().width = buttonSize;
            cUi.galleryButton.getLayoutParams().height = buttonSize;
            cUi.closeButton.getLayoutParams().width = buttonSize;
            cUi.closeButton.getLayoutParams().height = buttonSize;
        }
    }

    /**
     * BLE is needed only when the BLE device is enabled and the scenario is marked optional.
     */
    @Override
    public final boolean isBleRequired() {
        return DeviceChecker.isBleDeviceEnabled() && scenario.optional;
    }

    /**
     * Accuracy changes are ignored; only the readings matter to onSensorChanged.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
