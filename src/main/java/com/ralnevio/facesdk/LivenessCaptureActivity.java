/*
 * Runs a face liveness capture screen: it sets up a session helper, the bottom bar buttons and a
 * result fragment, then reacts to detector callbacks by finalizing a capture package, stopping on
 * timeout or reporting an error. Outcomes go through notifyResults, which either shows a success
 * icon and completes after a one second delay or reports completion to FaceSdkManager and
 * finishes. Progress is pushed to the host app through notifyClient as "livenessNotificationEvent"
 * events carrying a status and a JSON copy of the current result. The close, back, pause and
 * recreate paths share one pattern: clear the ConfigEntry flags for the current video name, then
 * report the stored result or finish with an error status on a background thread. Accelerometer
 * and magnetometer readings are kept up to date while resumed, so getDeviceOrientation can report
 * yaw, pitch and roll.
 */
package com.ralnevio.facesdk;

import app.serialization.JsonFieldReader;

import app.common.BackStackOwner;
import base.StringResolver;

import app.customization.EventReporter;
import app.customization.ResultConverter;

import app.imaging.LoggerBase;

import kotlin.collections.MapsKt;

import json.JsonException;
import json.JsonObject;

import app.util.ActionRunner;

import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.bridge.FinishRunnable;

import app.bridge3.ClickListener;

import app.delegate.ImageRenderingBuilder;

import app.facesdk.ActivityHolder;
import app.facesdk.BaseLivenessActivity;
import app.facesdk.FaceSdkManager;
import app.facesdk.LivenessClickListener;
import app.facesdk.LivenessTaskRunnable;

import app.liveness.ConfigEntry;
import app.liveness.DetectionCallback;
import app.liveness.FaceServiceClient;
import app.liveness.FaceCoreBase;
import app.liveness.FaceDetector;
import app.liveness.FaceSessionProvider;
import app.liveness.LivenessCallback;
import app.liveness.ProcessingStage;
import app.liveness.SessionConfig;

import app.media.CameraViewBinding;

import app.settings.UploadSettings;

import com.ralnevio.facesdk.view.FaceAreaView;
import com.ralnevio.facesdk.view.animation.AnimationSurfaceView;

import face.errors.FaceCaptureException;

import app.helpers.ContinuationUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.camera.SessionObserver;

import liveness.ui.BaseCameraFragment;
import liveness.ui.FragmentHost;
import liveness.ui.ResultFragment;

import results.CompletionResult;

import enums.ErrorType;
import modes.RecordingMode;

import video.VideoEncoder;

import enums.CoreErrorUtils;

/**
 * Also acts as its own sensor listener, fragment host and liveness callback, so detector and
 * sensor events arrive as the overridden methods below.
 */
public final class LivenessCaptureActivity extends BaseLivenessActivity implements SensorEventListener, FragmentHost, LivenessCallback {
    public static final int DEFAULT_RETRY_COUNT = 0;

    /**
     * Latest raw readings of each sensor, three axes each; onSensorChanged overwrites one array
     * per event, so the other keeps its previous (initially zero) values.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    /**
     * Azimuth, pitch and roll in radians, recomputed on every sensor event and converted to
     * degrees by getDeviceOrientation.
     */
    public final float[] orientationAngles = new float[3];
    public byte[] imageBytes;
    public SensorManager sensorManager;
    /**
     * Restored in onCreate from the saved "liveness_Start_Model" string and written back by
     * onSaveInstanceState.
     */
    public ImageRenderingBuilder startModel;
    /**
     * Result kept for cancel and back handling; showErrorAndFinish stores its error here,
     * setupDefaults clears it, and notifyClient sends it with each status.
     */
    public CompletionResult result;
    /**
     * When set, onCameraOpened runs setupDefaults once a liveness model exists, then clears it.
     */
    public boolean pendingInitialize;
    public boolean resumed;
    /**
     * Assigned in onCreate, either from the configured resultClass or a ResultFragment.
     */
    public BaseCameraFragment contentFragment;
    public FaceSessionProvider sessionHelper;
    public int captureStep;


    /**
     * Logs the status twice and only builds an event when a notification listener is registered;
     * the event map has "status" (converted by CoreErrorUtils) and "response" (the result as JSON,
     * which may come from a null result).
     */
    public static void notifyClient(int status, CompletionResult result) {
        FaceSdkManager.getInstance().logger.logInfo("NotifyClient " + ContinuationUtil.toStatusName(status));

        FaceSdkManager manager = FaceSdkManager.getInstance();
        manager.logger.logInfo("Notify client with notification: status=" + ContinuationUtil.toStatusName(status));
        if (manager.notificationListener != null) {
            Pair[] pairs = new Pair[2];
            Integer statusValue = CoreErrorUtils.statusValue(status);
            pairs[0] = new Pair("status", statusValue);
            JsonObject response = ResultConverter.toJson(result);
            pairs[1] = new Pair("response", response);
            EventReporter.sendEvent(JsonFieldReader.fromMap(MapsKt.mapOf(pairs)), "livenessNotificationEvent");
        }
    }

    @Override
    public final int getScenario() {
        // Maps the configured state: 2 gives scenario 3, any other value gives 1.
        return ((UploadSettings) configuration).state == 2 ? 3 : 1;
    }

    @Override
    public final String getUploadToken() {
        // The configured label takes priority; only when it is null does the detector's current
        // model supply the token, and the result is null if there is no model either.
        String token = ((UploadSettings) configuration).label;

        ImageRenderingBuilder model = detector.livenessModel;

        if (token == null) {
            token = model == null ? null : (String) model.token;
        }

        return token;
    }

    @Override
    public final Float getHoldStillTimeout() {
        return null;
    }

    @Override
    public final Float getNormalTimeout() {
        return null;
    }

    @Override
    public final Float getMinHoldStillFraction() {
        return null;
    }

    @Override
    public final boolean isEncodingEnabled() {
        // The same uploadMode 2 also makes uploadLivenessVideo, abortOperation and onCancel hold
        // back while the detector is busy or its state is active.
        return ((UploadSettings) this.configuration).uploadMode == 2;
    }

    @Override
    public final Integer getMessageQueueSize() {
        return null;
    }

    @Override
    public final boolean shouldHideOverlay() {
        return true;
    }

    @Override
    public final String getVideoName() {
        ImageRenderingBuilder model = detector.livenessModel;

        // Null until the detector has a model; every ConfigEntry lookup in this class is keyed by
        // this name.
        return model != null ? (String) model.videoName : null;
    }

    @Override
    public final Integer getMinBrightness() {
        return null;
    }

    @Override
    public final boolean isRecordingEnabled() {
        return ((UploadSettings) this.configuration).enabled2;
    }

    @Override
    public final void unregisterObservers() {
        super.unregisterObservers();

        // contentFragment is only set late in onCreate, so the null check covers an early return
        // there.
        if (contentFragment != null)
            contentFragment.unregisterListeners();
    }

    // Not reachable; setupDefaults() uses the base implementation.
    @Override
    public final boolean startNewSession() {
        throw null;
    }

    /**
     * Prepares a fresh capture: face detection is on unless uploadMode is 3, the detector is reset
     * to the normal stage with zero processed frames, and the previous result and image are
     * dropped before the base session starts.
     */
    public final void setupDefaults() {
        FaceSdkManager.getInstance().logger.logInfo("Set up default values");

        faceDetectionEnabled = ((UploadSettings) configuration).uploadMode != 3;

        FaceDetector detector = this.detector;
        FaceSdkManager.getInstance().logger.logInfo("Reset face detection module");
        FaceSdkManager.getInstance().logger.logInfo("Public reset face detector module");
        detector.busy = false;
        detector.resetState();
        detector.stage = ProcessingStage.eFL_ProcessingStage_Normal;
        detector.processedFrames = 0;

        result = null;
        imageBytes = null;

        // The failure result is a local, so the result field stays null; completion is reported
        // directly and the activity finishes.
        if (!super.startNewSession()) {
            FaceCaptureException exception = new FaceCaptureException(ErrorType.SESSION_START_FAILED);

            CompletionResult result = new CompletionResult();
            result.exception = exception;
            unregisterObservers();

            FaceSdkManager.getInstance().notifyCompletion(result);
            finish();

            return;
        }

        this.previewPaused = false;

        // The visible flag set here is what onPause, onSuccess and recreateActivity check to
        // decide whether a liveness run needs stopping.
        ConfigEntry configEntry = ConfigEntry.findByName(getVideoName());
        if (configEntry != null) {
            configEntry.visible = true;
        }

        uiFragment.setHint(StringResolver.resolve(getApplicationContext(), localizedString, 2131821040));
    }

    /**
     * Marks the current entry hidden and disabled, then reports the stored result if one exists or
     * otherwise finishes asynchronously with CANCELLED; the detector is aborted last in both
     * cases.
     */
    public final void cancelProcess() {
        FaceSdkManager.getInstance().logger.logInfo("Cancel process");

        ConfigEntry configEntry = ConfigEntry.findByName(getVideoName());
        if (configEntry != null) {
            configEntry.visible = false;
        }

        ConfigEntry configEntry1 = ConfigEntry.findByName(getVideoName());
        if (configEntry1 != null) {
            configEntry1.enabled = false;
        }

        if (result != null) {
            notifyResults(result);
        } else {
            finishWithStatus(ErrorType.CANCELLED, new LivenessTaskRunnable(this, 1));
        }

        detector.abort();
    }

    /**
     * Counts an attempt on every call before comparing; with code 3, calls one to three return
     * true and the fourth returns false, and a code of zero or less allows unlimited retries.
     */
    public final boolean canRetry() {
        this.videoCount++;

        int maxCount = ((UploadSettings) this.configuration).code;
        boolean canRetry = maxCount <= 0 || this.videoCount <= maxCount;
        FaceSdkManager.getInstance().logger.logInfo("Do user has ability to retry: " + canRetry);

        return canRetry;
    }

    public final void onCancelButtonClicked() {
        FaceSdkManager.getInstance().logger.logInfo("Click on cancel button in liveness activity");

        this.cancelProcess();
        super.onActivityEvent();
    }

    /**
     * Sends status 2 with the current result, drops the old model so the next one comes from this
     * session, and starts the session request on a new single-thread executor, passing a handler
     * bound to the main looper.
     */
    public final void startCapture() {
        LivenessCaptureActivity.notifyClient(2, this.result);

        this.detector.livenessModel = null;

        Context applicationContext;
        SessionConfig config =
                new SessionConfig(
                        this.getUploadToken(),
                        android.support.v4.media.session.e_2.w(getApplicationContext()),
                        (applicationContext = getApplicationContext()) == null ? -1
                                : ((BatteryManager) applicationContext.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
                        (UploadSettings) this.configuration);

        FaceSessionProvider helper = this.sessionHelper;
        Context context = getApplicationContext();
        // The service client reuses the session helper's id, config and pool, so onCreate must
        // have built sessionHelper before this runs.
        FaceServiceClient client = new FaceServiceClient(helper.sessionId, helper.config, helper.pool, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(
                new ActionRunner(helper, client, context, config, handler, 8));
    }

    @Override
    public final void onVideoEncoded(VideoEncoder encoder, String path, int size, String label, boolean completed) {
        // The incoming completed flag is replaced: it becomes true only when the encoder that
        // finished is not the activity's current videoEncoder.
        super.onVideoEncoded(encoder, path, size, label, encoder != this.videoEncoder);
    }

    @Override
    public final void uploadLivenessVideo(VideoEncoder encoder, String token, String label, int maxRetries) {
        // The token argument is used as a file path; if that file does not exist the upload is
        // skipped silently.
        File file = new File(token);
        if (!file.exists()) {
            return;
        }

        // In encoding mode with the detector still busy or active, the file is handed to a
        // background task instead of the base upload.
        if (((UploadSettings) this.configuration).uploadMode == 2) {
            FaceDetector detector = this.detector;

            if (detector.busy || detector.state.active) {
                Executors.newSingleThreadExecutor().execute(
                        new io.sentry.cache.f_2(this, 12, file));
                return;
            }
        }

        super.uploadLivenessVideo(encoder, token, label, maxRetries);
    }

    /**
     * Ignored once finishing; otherwise sends status 13, disables the entry, lets the fragment
     * show the error codes and swaps the camera and preview frames for the result frame.
     */
    public final void showResults(int[] errors) {
        if (this.finishRequested) {
            FaceSdkManager.getInstance().logger.logInfo(
                    "Skip show liveness results when activity has finished");
            return;
        }

        notifyClient(13, this.result);

        ConfigEntry entry = ConfigEntry.findByName(getVideoName());
        if (entry != null) {
            entry.enabled = false;
        }

        BaseCameraFragment fragment = contentFragment;

        fragment.showErrors(errors);
        fragment.labelView.setVisibility(View.INVISIBLE);
        fragment.detailView.setVisibility(View.VISIBLE);

        ((FrameLayout) this.viewBinding.cameraFrame).setVisibility(View.INVISIBLE);
        ((FrameLayout) this.viewBinding.previewFrame).setVisibility(View.INVISIBLE);
        ((FrameLayout) this.viewBinding.resultFrame).setVisibility(View.VISIBLE);
    }

    /**
     * Always stops the hint, guide and animation, but in encoding mode skips finalizing while the
     * detector is busy or active.
     */
    public final void abortOperation(ImageRenderingBuilder model) {
        FaceSdkManager.getInstance().logger.logInfo("Abort operation called");
        ((FaceAreaView) this.viewBinding.faceAreaView).hideHintView();
        ((FaceAreaView) this.viewBinding.faceAreaView).hideGuideView();
        ((AnimationSurfaceView) this.viewBinding.animationView).stop();

        if (((UploadSettings) this.configuration).uploadMode == 2) {
            FaceDetector detector = this.detector;

            if (detector.busy || detector.state.active) {
                return;
            }
        }

        this.detector.finalizePackage(model);
    }

    /**
     * Only a non-null response on a live activity is acted on; a finished activity or a null
     * response only produces a log line.
     */
    public final void notifyResults(CompletionResult response) {
        LoggerBase logger;
        String message;

        if (this.finishRequested) {
            logger = (LoggerBase) FaceSdkManager.getInstance().logger;
            message = "Notify with results to already finished activity";
        } else if (response != null) {
            FaceSdkManager.getInstance().logger.logInfo(
                    "Notify with results, liveness: " +
                            ContinuationUtil.toLivenessName(response.status) +
                            ", error: " +
                            (response.exception == null ? "no error"
                                    : ((FaceCaptureException) response.exception).errorType));

            // A success (status 1) without SUCCESS_STEP in the modes shows the icon, sends status
            // 15 and completes after 1000 ms; any other case, including a success when
            // SUCCESS_STEP is listed, completes and finishes at once.
            if (response.status == 1 && !Arrays.asList(((UploadSettings) this.configuration).modes).contains(RecordingMode.SUCCESS_STEP)) {
                BaseCameraFragment fragment = this.contentFragment;
                fragment.labelView.setVisibility(View.INVISIBLE);
                fragment.detailView.setVisibility(View.INVISIBLE);
                fragment.iconView.setVisibility(View.VISIBLE);

                notifyClient(15, response);

                // A Handler built with no arguments uses the calling thread's looper, so this path
                // must run on a thread that has one.
                new Handler().postDelayed(
                        new io.sentry.cache.f_2(this, 13, response), 1000L);
            } else {
                unregisterObservers();
                FaceSdkManager.getInstance().notifyCompletion(response);
                finish();
            }

            return;
        } else {
            logger = (LoggerBase) FaceSdkManager.getInstance().logger;
            message = "Notify with null response";
        }

        logger.logInfo(message);
    }

    @Override
    public final void onUiAction() {
        super.onUiAction();

        ((FaceAreaView) this.viewBinding.faceAreaView).reset();

        this.uiFragment.clearHint();
        uiFragment.setHint(StringResolver.resolve(getApplicationContext(), localizedString,
                2131820998));

        this.detector.abort();

        this.state = 3;

        stopPreview();

        this.detector.livenessModel = null;

        this.uiHandler.postDelayed(
                new LivenessTaskRunnable(this, 2),
                300L);
    }

    /**
     * Runs the finish on a new single-thread executor, so callers return before the status is
     * reported and the callback runs.
     */
    public final void finishWithStatus(ErrorType type, Runnable callback) {
        Executors.newSingleThreadExecutor().execute(
                new FinishRunnable(this, type, callback, 12));
    }

    @Override
    public final void onCancel() {
        super.onCancel();

        FaceSdkManager.getInstance().logger.logInfo("face detection finished");

        this.uiFragment.clearHint();
        notifyClient(12, this.result);
        this.contentFragment.labelView.setVisibility(View.VISIBLE);
        this.contentFragment.detailView.setVisibility(View.INVISIBLE);

        FaceDetector detector = this.detector;
        ImageRenderingBuilder model = detector.livenessModel;
        if (((UploadSettings) this.configuration).uploadMode != 2 || !detector.busy && !detector.state.active) {
            detector.finalizePackage(model);
        }
    }

    @Override
    public final void onSuccess() {
        FaceSdkManager.getInstance().logger.logInfo("timeout from Core");
        this.state = 2;
        this.previewPaused = true;
        this.detector.pause();
        this.faceDetectionEnabled = false;

        stopPreview();

        ConfigEntry entry = ConfigEntry.findByName(this.getVideoName());
        boolean visible = entry != null ? entry.visible : false;

        if (visible) {
            FaceSdkManager.getInstance().logger.logInfo("Stop liveness");

            ((FaceAreaView) this.viewBinding.faceAreaView).hideHintView();
            ((FaceAreaView) this.viewBinding.faceAreaView).hideGuideView();
            ((AnimationSurfaceView) this.viewBinding.animationView).stop();

            finishWithStatus(
                    ErrorType.PROCESSING_TIMEOUT,
                    new LivenessTaskRunnable(this, 3));
        }

        this.abortOperation(this.detector.livenessModel);
    }

    @Override
    public final void onFailure() {
        FaceCaptureException captureException = new FaceCaptureException(ErrorType.PROCESSING_FRAME_FAILED);

        CompletionResult result = new CompletionResult();
        result.exception = captureException;

        notifyResults(result);
    }

    @Override
    public final void onCameraOpened(boolean opened) {
        super.onCameraOpened(opened);

        this.resumed = true;

        if (this.pendingInitialize) {
            if (this.detector.livenessModel != null) {
                this.setupDefaults();
                this.pendingInitialize = false;
            }
        }
    }

    @Override
    public final void onActivityEvent() {
        FaceSdkManager.getInstance().logger.logInfo("Click on close button in liveness activity");

        cancelProcess();
        super.onActivityEvent();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        FaceSdkManager.getInstance().logger.logInfo("Cancel process by back button");

        ConfigEntry configEntry = ConfigEntry.findByName(getVideoName());
        if (configEntry != null) {
            configEntry.visible = false;
        }

        ConfigEntry configEntry1 = ConfigEntry.findByName(getVideoName());
        if (configEntry1 != null) {
            configEntry1.enabled = false;
        }

        if (result != null) {
            FaceSdkManager.getInstance().notifyCompletion(result);
        } else {
            finishWithStatus(ErrorType.CANCELLED, new LivenessTaskRunnable(this, 5));
        }

        unregisterObservers();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = FaceSdkManager.getInstance().serviceUrl;
        if (intent != null) {
            url = intent.getStringExtra("serviceUrl");

            // Both flags default to true when absent; if either is false, the rest of setup is
            // skipped, leaving sessionHelper and contentFragment null.
            if (!intent.getBooleanExtra("PermissionGranted", true)
                    || !intent.getBooleanExtra("AnyCameraAvailable", true)) {
                return;
            }
        }
        if (url == null) {
            url = "https://faceapi.example";
        }

        if (savedInstanceState != null) {
            String modelString = savedInstanceState.getString("liveness_Start_Model");
            // An empty saved string is ignored, so startModel keeps its previous value.
            if (modelString != null && !modelString.isEmpty()) {
                startModel = ImageRenderingBuilder.fromString(modelString);
            }
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // The activity is reachable from the session only through a WeakReference, so the session
        // does not keep a destroyed activity alive.
        this.sessionHelper = FaceCoreBase.buildSession(
                url,
                FaceSdkManager.getInstance().contextRef,
                new WeakReference<>(new ActivityHolder(this)));

        BackStackOwner backStackOwner = this.backStackOwner;
        // Requested preview size is 1280 by 960, a 4:3 frame.
        backStackOwner.previewWidth = 1280;
        backStackOwner.previewHeight = 960;

        android.support.v4.media.session.e_2.A(this.getApplicationContext());

        boolean onboardingEnabled =
                Arrays.asList(
                        ((UploadSettings) this.configuration).modes).contains(RecordingMode.ONBOARDING_STEP);

        // Mode 0 is a private preferences file; the flag is written only when it is not already
        // true.
        SharedPreferences preferences = getSharedPreferences("FaceSDK", 0);
        if (!preferences.getBoolean("go_button_state", false)) {
            preferences.edit().putBoolean("go_button_state", true).apply();
        }

        // One observer is shared by the style store subscription and both bottom bar button
        // listeners.
        SessionObserver observer = new SessionObserver(3, this);

        FaceSdkManager.getInstance()
                .getViewModelHolder().initStyleStore().observe(this, observer);

        ((ConstraintLayout) ((CameraViewBinding) this.viewBinding.bottomBinding).root).
                setVisibility(View.VISIBLE);

        ((ConstraintLayout) ((CameraViewBinding) this.viewBinding.bottomBinding).root).setOnClickListener(
                new ClickListener(2));

        ((ImageButton) ((CameraViewBinding) this.viewBinding.bottomBinding).closeButton).setOnClickListener(
                new LivenessClickListener(this, observer, 0));

        ((Button) ((CameraViewBinding) this.viewBinding.bottomBinding).goButton).setOnClickListener(
                new LivenessClickListener(this, observer, 1));

        // Must come after the go button listener is set, otherwise the programmatic click would do
        // nothing.
        if (onboardingEnabled) {
            ((Button) ((CameraViewBinding) this.viewBinding.bottomBinding).goButton).performClick();
        }

        // A custom fragment needs a public no-argument constructor; if reflection fails the error
        // is logged and the code falls back to ResultFragment.
        if (((UploadSettings) this.configuration).resultClass != null) {
            try {
                this.contentFragment =
                        (BaseCameraFragment) ((UploadSettings) this.configuration).resultClass.getConstructor().newInstance();
            } catch (NoSuchMethodException | IllegalAccessException | InstantiationException |
                     InvocationTargetException e) {
                FaceSdkManager.getInstance().logger.logErrorException(e);
            }
        }

        if (this.contentFragment == null) {
            this.contentFragment = new ResultFragment();
        }

        BaseCameraFragment fragment = this.contentFragment;

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.resultFrame, fragment, null);
        // commitAllowingStateLoss avoids the exception a normal commit throws if the state has
        // already been saved.
        transaction.commitAllowingStateLoss();

        ((FaceAreaView) this.viewBinding.faceAreaView).lightStateEnabled = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        StringResolver helper = this.sessionHelper;
        if (helper != null) {
            helper.listener = null;
            helper.context = null;
        }

        // ConfigEntry.entries is static, so it is cleared here to keep a new activity from seeing
        // old visibility flags.
        ConfigEntry.entries.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();

        this.resumed = false;

        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        ConfigEntry entry = ConfigEntry.findByName(getVideoName());

        if (entry == null ? true : !entry.visible) {
            return;
        }

        FaceSdkManager.getInstance().logger.logInfo("Called onPause activity");
        this.state = 3;
        FaceSdkManager.getInstance().logger.logInfo("Abort face detector module, pause activity");
        this.detector.abort();

        ConfigEntry configEntry = ConfigEntry.findByName(getVideoName());
        if (configEntry != null) {
            configEntry.visible = false;
        }

        FaceSdkManager.getInstance().logger.logInfo("Stop liveness by pause in background");
        ((FaceAreaView) this.viewBinding.faceAreaView).hideHintView();
        ((FaceAreaView) this.viewBinding.faceAreaView).hideGuideView();
        ((AnimationSurfaceView) this.viewBinding.animationView).stop();
        finishWithStatus(ErrorType.APPLICATION_INACTIVE, new LivenessTaskRunnable(this, 0));
        stopPreview();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == 1) {
            System.arraycopy(event.values, 0, this.accelerometerValues, 0, this.accelerometerValues.length);
        } else if (event.sensor.getType() == 2) {
            System.arraycopy(event.values, 0, this.magnetometerValues, 0, this.magnetometerValues.length);
        }

        // A 3 by 3 rotation matrix; the inclination matrix is not needed, so null is passed.
        float[] r = new float[9];

        SensorManager.getRotationMatrix(
                r,
                null,
                this.accelerometerValues,
                this.magnetometerValues);

        SensorManager.getOrientation(
                r,
                this.orientationAngles);
    }

    @Override
    public final void onResume() {
        super.onResume();

        SensorManager sensorManager = this.sensorManager;

        if (sensorManager == null) {
            return;
        }

        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (accelerometerSensor != null) {
            // 3 matches SensorManager.SENSOR_DELAY_NORMAL; the last argument is the maximum report
            // latency in microseconds.
            sensorManager.registerListener(
                    this, accelerometerSensor, 3, 2);
        }

        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (magneticSensor != null) {
            sensorManager.registerListener(
                    this, magneticSensor, 3, 2);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        FaceSdkManager.getInstance().logger.logInfo("onSaveInstanceState = " + this.getVideoName());

        ImageRenderingBuilder model = startModel;
        if (model != null) {
            String modelName = (String) model.modelName;
            if (modelName != null) {
                outState.putSerializable("liveness_Start_Model", modelName);
            }
        }
    }


    @Override
    public final void showErrorAndFinish(int cameraAvailable) {
        ErrorType type;

        if (cameraAvailable == 1) {
            type = ErrorType.CAMERA_NOT_AVAILABLE;
        } else {
            type = ErrorType.CAMERA_NO_PERMISSION;
        }

        FaceCaptureException captureException = new FaceCaptureException(type);

        CompletionResult result = new CompletionResult();
        result.exception = captureException;

        this.result = result;
        unregisterObservers();

        FaceSdkManager.getInstance().notifyCompletion(result);
        finish();
    }

    @Override
    public final void recreateActivity() {
        if (this.faceDetectionEnabled) {
            FaceSdkManager.getInstance().logger.logInfo("Abort face detector module");
            this.detector.abort();
        } else {
            this.previewPaused = true;
            this.detector.pause();
            this.faceDetectionEnabled = false;
        }

        this.state = 3;

        ConfigEntry entry = ConfigEntry.findByName(getVideoName());
        boolean visible = entry != null ? entry.visible : false;
        if (visible) {
            FaceSdkManager.getInstance().logger.logInfo("Stop liveness by pause in background");

            ((FaceAreaView) this.viewBinding.faceAreaView).hideHintView();
            ((FaceAreaView) this.viewBinding.faceAreaView).hideGuideView();
            ((AnimationSurfaceView) this.viewBinding.animationView).stop();

            finishWithStatus(
                    ErrorType.APPLICATION_INACTIVE,
                    new LivenessTaskRunnable(this, 6));
        }

        stopPreview();
    }

    @Override
    public final DetectionCallback createFaceListener() {
        return this;
    }

    @Override
    public final String getDeviceOrientation() {
        float[] angles = this.orientationAngles;
        if (angles == null) {
            return null;
        }

        String result = null;

        JsonObject json = new JsonObject();

        try {
            json.put(Math.toDegrees(angles[0]), "yaw");
            json.put(-Math.toDegrees(angles[1]), "pitch");
            json.put(Math.toDegrees(angles[2]), "roll");
            result = json.toString();
        } catch (JsonException e) {
            FaceSdkManager.getInstance().logger.logErrorException(e);
        }

        return result;
    }

    @Override
    public final void setSessionState(int status) {
        notifyClient(status, this.result);
    }
}
