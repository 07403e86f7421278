package app.customization;

import app.liveness.FaceException;
import io.sentry.k1_2;
import results.CompletionResult;

/** The app's callbacks for init, face capture, liveness and matching. */
public interface ResultListener {
    void onResult(boolean success, FaceException error);

    void onError(k1_2 response);

    void onComplete(CompletionResult completion);

    /** A match result (startDetection). */
    void onDetection(app.delegate.ImageRenderingBuilder result);
}
