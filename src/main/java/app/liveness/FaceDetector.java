/*
 * Drives one face or liveness session against the native core. Frame results pass through onFrame,
 * which tracks the processing stage and target sector and posts updates to the main-thread
 * handler. abort and finalizePackage hand their blocking native calls to DetectorTask on
 * single-thread executors. The abort reply writes DetectorState, which is read before finalizing
 * or aborting again, and pause/resume coordinate with a waiting abort through frameLatch. Outcomes
 * reach the callback only by posting to mainHandler. mode picks the finalize path: 1 and 3 expect
 * image bytes for a LivenessCallback, any other mode uses a FaceCallback.
 */
package app.liveness;

import android.os.Handler;
import android.os.Looper;

import app.bridge.BridgeRunnable;
import app.conversation.ContextHolder;
import app.delegate.ImageRenderingBuilder;
import orientation.OrientationInfo;
import app.facesdk.FaceSdkManager;
import app.imaging.LoggerBase;
import util.DiscardedEventCounter;
import app.response.ResponseWrapper;
import core.NativeWrapperHolder;

import io.sentry.Y1;
import io.sentry.cache.f_2;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public final class FaceDetector {
    public DetectionCallback callback;
    /**
     * Created by an abort that finds the detector paused; resume counts it down to release that
     * worker.
     */
    public CountDownLatch frameLatch;
    public ImageRenderingBuilder livenessModel;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     */
    public final Handler mainHandler;
    public final int mode;
    public boolean paused = false;
    public boolean busy = false;
    /**
     * Start of the current timing window; pause and resume log the time since it, then reset it.
     */
    public long lastTimestamp = System.currentTimeMillis();
    public final DetectorState state = new DetectorState();
    /**
     * Last processing stage seen by onFrame; when it changes, onFrame sends a stage notification
     * instead of handling the frame.
     */
    public ProcessingStage stage = ProcessingStage.eFL_ProcessingStage_Normal;
    /**
     * Sector from the latest frame; when it changes, the callback is told.
     */
    public int targetSector = 0;
    public int processedFrames;

    public FaceDetector(int mode, DetectionCallback callback) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callback = callback;
        this.mode = mode;
    }

    public final void finalizePackage(ImageRenderingBuilder model) {
        FaceSdkManager.getInstance().logger.logInfo("Finalize package with liveness start model");
        DetectorState state = this.state;
        // Finalizing needs the abort reply to have marked the session aborted or finished;
        // otherwise this only logs, so callers must abort first.
        if (!state.aborted && !state.finished) {
            FaceSdkManager.getInstance().logger
                    .logInfo("Cannot finish package until detector is not aborted(" + state.aborted + ") or finished(" + state.finished + ")");
        } else {
            // DetectorTask action 2 calls runFinalizePackage on this new executor thread.
            Executors.newSingleThreadExecutor().execute(new DetectorTask(this, model, 2));
        }
    }

    public final boolean onFrame(FaceResult result, ByteBuffer frame) {
        Handler handler = this.mainHandler;
        DetectionCallback callback = this.callback;
        // A stage change takes priority: stage and sector both come from this frame, the frame and
        // result go to the callback with code 16, and the method returns false.
        if (result.quality != this.stage) {
            this.stage = result.quality;
            this.targetSector = result.height;

            LivenessCallback livenessCallback = (LivenessCallback) callback;
            handler.post(new BridgeRunnable(livenessCallback, (Object) frame, (Object) result, 16));
            return false;
        } else {

            // Same stage but a different sector: store the new sector and post code 24 to the
            // LivenessCallback.
            if (result.height != this.targetSector) {
                FaceSdkManager.getInstance().logger.logInfo("Module, set new target sector to: " + this.targetSector);
                this.targetSector = result.height;
                LivenessCallback livenessCallback = (LivenessCallback) callback;
                handler.post(new f_2(this, 24, livenessCallback));
            } else {
                DiscardedEventCounter image = result.image;
                Y1[] items;
                OrientationInfo info;
                // Orientation comes from the first item of the result image's array; a null image,
                // null array or empty array gives null.
                if (image != null && (items = (Y1[]) image.value) != null && items.length > 0) {
                    info = (OrientationInfo) items[0].h;
                } else {
                    info = null;
                }
                // Stage and sector are unchanged, so post the result and its orientation to the
                // main thread together with this detector.
                handler.post(new f_2(this, result, info));
            }
            return true;
        }
    }


    /**
     * Finalize package after liveness
     *
     * @param model Liveness start model
     */
    public final void runFinalizePackage(ImageRenderingBuilder model) {
        // Each branch below posts exactly one message to the callback. Every failure path uses
        // CallbackTask action 0.
        FaceSdkManager.getInstance().logger.logInfo("Run finalize package operation");
        DetectorState state = this.state;
        FaceSdkManager.getInstance().logger.logInfo("core finalize package");
        ResponseWrapper response = null;
        // Without the native core the response stays null, and the call ends in failure below.
        if (!FaceCoreBase.isNativeUnavailable()) {
            long startMs = System.currentTimeMillis();
            NativeWrapperHolder core = FaceCoreBase.getNativeWrapper();
            // Operation 6 takes no arguments; the call blocks this thread until the core replies.
            response = core.execute(null, 6, null, null);

            long endMs = System.currentTimeMillis();
            FaceSdkManager.getInstance().logger
                    .logInfo("Core process time " + (endMs - startMs) + " ms");
            FaceSdkManager.getInstance().logger
                    .logInfo(String.format("Result finalize package: %s",
                            response != null && response.toString().length() > 3000
                                    ? response.toString().substring(0, 3000) : response));
        }
        Handler handler = mainHandler;
        DetectionCallback callback = this.callback;
        if (response == null) {
            FaceSdkManager.getInstance().logger.logInfo("Core response is null, detector failed");
            Objects.requireNonNull(callback);
            handler.post(new CallbackTask(0, callback));
        } else if (FaceCoreBase.convertStatus(response.status) == 4) {
            FaceSdkManager.getInstance().logger.logInfo("Core request failed, detector failed");
            Objects.requireNonNull(callback);
            handler.post(new CallbackTask(0, callback));
        } else {
            FaceResult faceResult = FaceCoreBase.parseFeedback((String) response.body);

            if (faceResult == null) {
                FaceSdkManager.getInstance().logger.logError("Cannot parse core response, detector failed");
                Objects.requireNonNull(callback);
                handler.post(new CallbackTask(0, callback));
            } else {
                int detectorMode = mode;
                // Modes other than 1 and 3 need warnings to be present, and pass the whole parsed
                // result to a FaceCallback with code 23.
                if (detectorMode != 1 && detectorMode != 3) {
                    if (faceResult.warnings != null) {
                        FaceCallback faceCallback = (FaceCallback) callback;
                        handler.post(new f_2(faceCallback, 23, faceResult));
                    } else {
                        FaceSdkManager.getInstance().logger.logError("base64 image is null, detector failed");
                        Objects.requireNonNull(callback);
                        handler.post(new CallbackTask(0, callback));
                    }
                } else if ((byte[]) response.image != null) {
                    FaceSdkManager.getInstance().logger.logInfo("Base64 image is not null");
                    String err = null;
                    // When aborted, the warning stays null even if the core sent warnings.
                    // Otherwise the first warning is forwarded; with aborted false and warnings
                    // {"a","b"}, it is "a".
                    if (!state.aborted) {
                        String[] warnings = faceResult.warnings;
                        if (warnings != null) {
                            err = warnings[0];
                        }
                    }
                    LivenessCallback livenessCallback = (LivenessCallback) callback;
                    // Packs the image id, type, first warning and image bytes, then posts them
                    // with the start model under code 15.
                    ContextHolder holder = new ContextHolder(5);
                    holder.imageId = faceResult.imageId;
                    holder.imageType = faceResult.imageType;
                    holder.warning = err;
                    holder.image = (byte[]) response.image;
                    LoggerBase logger = (LoggerBase) FaceSdkManager.getInstance().logger;
                    StringBuilder builder = new StringBuilder("Liveness start model is null: ");
                    boolean modelIsNull = true;
                    if (model != null) {
                        modelIsNull = false;
                    }
                    logger.logInfo(builder.append(modelIsNull).toString());
                    handler.post(new BridgeRunnable(livenessCallback, (Object) holder, (Object) model, 15));
                } else {
                    LoggerBase logger = (LoggerBase) FaceSdkManager.getInstance().logger;

                    StringBuilder builder = new StringBuilder("base64 image is null: ");
                    boolean warningsAreNull = true;
                    if (faceResult.warnings != null) {
                        warningsAreNull = false;
                    }

                    logger.logError(builder.append(warningsAreNull).append(" request body is null, detector failed").toString());
                    Objects.requireNonNull(callback);
                    handler.post(new CallbackTask(0, callback));
                }
            }

        }
    }

    /**
     * Pause face detection operation
     */
    public final void pause() {
        // Marks the detector paused, so a later abort waits on frameLatch. The logged sleep time
        // is the span since the previous pause or resume.
        FaceSdkManager.getInstance().logger.logInfo("Pause face detection module");
        FaceSdkManager.getInstance().logger
                .logInfo("Core sleep time " + (System.currentTimeMillis() - this.lastTimestamp) + " ms");
        this.lastTimestamp = System.currentTimeMillis();
        this.paused = true;
    }

    /**
     * Resume face detection operation
     */
    public final void resume() {
        // Clearing paused and counting down frameLatch releases an abort blocked waiting for this
        // call; with no latch yet, only the flag changes.
        FaceSdkManager.getInstance().logger.logInfo("Resume face detection module");
        FaceSdkManager.getInstance().logger.logInfo("Public resume face detector module");
        FaceSdkManager.getInstance().logger
                .logInfo("Performance: Full process time " + (System.currentTimeMillis() - this.lastTimestamp) + " ms");
        this.lastTimestamp = System.currentTimeMillis();
        this.paused = false;
        CountDownLatch countDownLatch = this.frameLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    /**
     * Abort the liveness session unless it is already aborted
     */
    public final void abort() {
        FaceSdkManager.getInstance().logger.logInfo("Called abort process");
        // Skipped once an abort reply has marked the session aborted; until that reply arrives,
        // each call starts a new task.
        if (this.state.aborted) {
            FaceSdkManager.getInstance().logger.logInfo("Detector already aborted, skip operation");
        } else {
            Executors.newSingleThreadExecutor().execute(new DetectorTask(this, this.livenessModel, 0));
        }
    }

    public final void setListener(DetectionCallback listener) {
        // Tasks read this field when they post, so only outcomes posted after the swap reach the
        // new listener.
        this.callback = listener;
    }

    /** Clears the session state for a new session. */
    public final void resetState() {
        // Clears every state flag and paused; frameLatch, stage, targetSector and the timing
        // window keep their values.
        this.state.started = false;
        this.state.finished = false;
        this.state.aborted = false;
        this.state.active = false;
        this.paused = false;
    }
}
