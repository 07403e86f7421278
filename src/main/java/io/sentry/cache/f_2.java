/*
 * Bundles one UI or callback step as a Runnable that can be posted elsewhere. The constructor
 * fixes the kind and up to three objects, and run casts those objects by kind, so callers must
 * pass the types each case expects or a ClassCastException follows. Cases that touch views need
 * the UI thread. Kind 12 instead sleeps in its own loop and then moves its upload onto the UI
 * thread itself.
 */
package io.sentry.cache;

import android.graphics.drawable.Drawable;

import app.camera.SessionObserver;
import app.delegate.ImageRenderingBuilder;
import app.results.DiscardedEventCounter;
import app.settings.UploadSettings;
import app.facesdk.FaceSdkManager;
import app.liveness.DetectionCallback;
import app.liveness.FaceDetector;
import app.liveness.FaceResult;
import app.liveness.FaceSessionProvider;
import app.liveness.ResultListener;
import app.response.ApiResult;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.FaceAreaView;
import java.io.File;
import liveness.ui.CameraScreenFragment;
import orientation.OrientationInfo;
import results.CompletionResult;

/**
 * The face SDK's hand-over runnables, picked by kind; each runs one step on the thread it is
 * posted to: 12 uploads a liveness video once the detector is idle, 13 ends the liveness screen
 * with its result, 18/20 hand a match/detect result to its observer, 19 a liveness start model to
 * its screen, 21 a database result to its listener, 22 a liveness reply to its screen, 23 ends a
 * face capture, 24 shows a new target sector, 27 sets the hint background; the (detector, result,
 * orientation) form shows a frame's feedback.
 */
public final class f_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This two-object form serves every numbered kind and leaves third null.
     */
    public f_2(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    /**
     * Fixes kind 25, which no case lists, so run handles it in the default branch.
     */
    public f_2(FaceDetector detector, FaceResult result, OrientationInfo orientation) {
        this.kind = 25;
        this.first = detector;
        this.second = result;
        this.third = orientation;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                LivenessCaptureActivity activity = (LivenessCaptureActivity) first;
                try {
                    // Polls every 100 ms until the detector is neither busy nor active. An
                    // interrupt returns without uploading.
                    while (activity.detector.busy || activity.detector.state.active) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException stopped) {
                    return;
                }
                File file = (File) second;
                // The upload runs on the UI thread with the file's path and the upload token
                // current at that moment.
                activity.runOnUiThread(() -> activity.uploadLivenessVideo(activity.videoEncoder, file.getPath(), activity.getUploadToken(), 0));
                return;
            }
            case 13: {
                LivenessCaptureActivity activity = (LivenessCaptureActivity) first;
                // Unregisters observers first, then passes the result to the SDK manager, then
                // finishes the activity.
                activity.unregisterObservers();
                FaceSdkManager.getInstance().notifyCompletion((CompletionResult) second);
                activity.finish();
                return;
            }
            case 18:
            case 20:
                ((SessionObserver) first).onChanged(second);
                return;
            case 19: {
                LivenessCaptureActivity activity = ((FaceSessionProvider) first).activityHolder.activity;
                ImageRenderingBuilder model = (ImageRenderingBuilder) second;
                // A model that carries a capture error ends the flow: the error is wrapped in a
                // result and reported, and the model is never stored.
                if (model.captureError != null) {
                    CompletionResult result = new CompletionResult();
                    result.exception = model.captureError;
                    activity.notifyResults(result);
                    return;
                }
                activity.startModel = model;
                activity.detector.livenessModel = model;
                // If the activity is not resumed, setup waits: pendingInitialize is set instead of
                // running setup now.
                if (activity.resumed) {
                    activity.setupDefaults();
                } else {
                    activity.pendingInitialize = true;
                }
                return;
            }
            case 21:
                ((ResultListener) first).onResult((ApiResult) second);
                return;
            case 22: {
                LivenessCaptureActivity activity = ((FaceSessionProvider) first).activityHolder.activity;
                DiscardedEventCounter reply = (DiscardedEventCounter) second;
                CompletionResult result = new CompletionResult();
                result.status = reply.response.status;
                // The reply body becomes the exception only when it is an Exception; otherwise
                // only the status is set.
                result.exception = reply.response.body instanceof Exception ? reply.response.body : null;
                result.transactionId = reply.holder.transactionId;
                // The activity's configuration must be an UploadSettings, or this cast fails.
                result.tag = ((UploadSettings) activity.configuration).label;
                // The result is kept on the activity as well as reported.
                activity.result = result;
                activity.notifyResults(result);
                return;
            }
            case 23:
                ((DetectionCallback) first).onSuccess();
                return;
            case 24: {
                FaceDetector detector = (FaceDetector) first;
                LivenessCaptureActivity activity = (LivenessCaptureActivity) second;
                ((FaceAreaView) activity.viewBinding.faceAreaView).setTargetSector(detector.targetSector);
                return;
            }
            case 27: {
                CameraScreenFragment fragment = (CameraScreenFragment) first;
                fragment.hintView.setBackground((Drawable) second);
                return;
            }
            default: {
                FaceDetector detector = (FaceDetector) first;
                FaceResult result = (FaceResult) second;
                // Feedback is shown only when the detector's callback is the liveness activity;
                // any other callback leaves the views untouched.
                if (detector.callback instanceof LivenessCaptureActivity) {
                    FaceAreaView faceArea = (FaceAreaView) ((LivenessCaptureActivity) detector.callback).viewBinding.faceAreaView;
                    // The result's width is passed as the current sector and its score as the
                    // progress.
                    faceArea.setCurrSector(result.width);
                    faceArea.setProgress(result.score);
                }
                return;
            }
        }
    }
}
