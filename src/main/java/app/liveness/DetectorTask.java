/*
 * One detector step chosen by action: 0 aborts the native session, 1 hands the abort to the
 * capture activity, and any other value finalizes the package. FaceDetector.abort runs action 0
 * and finalizePackage runs action 2, each on a new single-thread executor. Action 0 posts action 1
 * to the main handler, so the activity call runs on the main thread. All three actions read the
 * owner's shared state, callback and handler.
 */
package app.liveness;

import android.os.Handler;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import app.delegate.ImageRenderingBuilder;
import app.facesdk.FaceSdkManager;
import app.imaging.LoggerBase;
import app.response.ResponseWrapper;
import core.NativeWrapperHolder;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class DetectorTask implements Runnable {
    public final int action;
    public final FaceDetector owner;
    public final ImageRenderingBuilder model;

    public DetectorTask(FaceDetector owner, ImageRenderingBuilder model, int action) {
        this.action = action;
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                FaceDetector d = owner;
                boolean modelIsNull = true;
                // While paused, block this worker on a new latch until FaceDetector.resume counts
                // it down; an interrupt is logged and the abort goes on.
                if (d.paused) {
                    d.frameLatch = new CountDownLatch(1);
                    try {
                        FaceSdkManager.getInstance().logger.logInfo("Waiting when frame detection complete...");
                        d.frameLatch.await();
                    } catch (InterruptedException e) {
                        FaceSdkManager.getInstance().logger.logErrorException(e);
                    }
                }
                FaceSdkManager.getInstance().logger.logInfo("Set detector on pause before abort operation");
                // Sets the paused flag and starts a new timing window before the native call.
                d.pause();
                FaceSdkManager.getInstance().logger.logInfo("Run abourt operation");
                DetectorState state = d.state;
                FaceSdkManager.getInstance().logger.logInfo("abort session");
                ResponseWrapper response = null;
                // With no native core the response stays null, so state.update changes nothing and
                // no callback is posted.
                if (!FaceCoreBase.isNativeUnavailable()) {
                    FaceSdkManager.getInstance().logger.logInfo("params: {\"abortSession\": true}");
                    long startMs = System.currentTimeMillis();
                    NativeWrapperHolder core = FaceCoreBase.getNativeWrapper();
                    // Operation 3 with the abortSession flag asks the core to end the session; the
                    // call blocks this worker thread.
                    response = core.execute(null,
                            3, null, "{\"abortSession\": true}");

                    long endMs = System.currentTimeMillis();
                    FaceSdkManager.getInstance().logger
                            .logInfo("Core process time " + (endMs - startMs) + " ms");
                    // Responses longer than 3000 characters are cut to their first 3000 for the
                    // log.
                    FaceSdkManager.getInstance().logger
                            .logInfo(String.format("Result abort session: %s",
                                    response != null && response.toString().length() > 3000
                                            ? response.toString().substring(0, 3000) : response));
                }

                // Records aborted or finished from the reply; these flags later gate
                // FaceDetector.finalizePackage and any repeat abort.
                state.update(response);
                Handler handler = d.mainHandler;
                DetectionCallback callback = d.callback;
                if (response != null) {
                    FaceResult faceResult = FaceCoreBase.parseFeedback((String) response.body);

                    // An unparsable feedback body reports failure. A parsed body only goes further
                    // for liveness callbacks; other callback types get nothing.
                    if (faceResult == null) {
                        Objects.requireNonNull(callback);
                        handler.post(new CallbackTask(0, callback));
                    } else if (callback instanceof LivenessCallback) {
                        LoggerBase logger = (LoggerBase) FaceSdkManager.getInstance().logger;
                        StringBuilder sb = new StringBuilder("Abort, Liveness start model is null: ");
                        ImageRenderingBuilder liveModel = model;
                        if (liveModel != null) {
                            modelIsNull = false;
                        }
                        logger.logInfo(sb.append(modelIsNull).toString());
                        // Re-posts this task as action 1 so that abortOperation runs on the main
                        // thread with the same model.
                        handler.post(new DetectorTask(d, liveModel, 1));
                    }
                }
                return;
            }
            case 1:
                LivenessCallback callback2 = (LivenessCallback) owner.callback;
                ((LivenessCaptureActivity) callback2).abortOperation(model);
                return;
            default:
                // Action 2, and any other unknown value, runs the blocking finalize call on this
                // executor thread.
                owner.runFinalizePackage(model);

        }
    }
}
