package app.bridge;

import app.liveness.FaceDetector;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import enums.ErrorType;
import face.errors.FaceCaptureException;
import results.CompletionResult;

/**
 * Kind 12: waits until the liveness screen's detector is idle, records the reason the session
 * ends (an error of the given type) and runs the follow-up on the main thread.
 */
public final class FinishRunnable implements Runnable {
    public final int kind;
    public final LivenessCaptureActivity activity;
    public final ErrorType type;
    public final Runnable callback;

    public FinishRunnable(LivenessCaptureActivity activity, ErrorType type, Runnable callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        FaceDetector detector = activity.detector;
        try {
            while (detector.busy) {
                Thread.sleep(50);
            }
        } catch (InterruptedException stopped) {
            return;
        }
        if (activity.result == null) {
            CompletionResult result = new CompletionResult();
            result.exception = new FaceCaptureException(type);
            activity.result = result;
        }
        activity.runOnUiThread(callback);
    }
}
