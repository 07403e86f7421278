package app.customization;

import app.liveness.FaceException;
import io.sentry.TaggedHolder;
import results.CompletionResult;

/** The app's callbacks for init, face capture, liveness and matching. */
public interface ResultListener {
    void onResult(boolean success, FaceException error);

    void onError(TaggedHolder response);

    void onComplete(CompletionResult completion);

    /** A match result (startDetection). */
    void onDetection(app.delegate.ImageRenderingBuilder result);
}
