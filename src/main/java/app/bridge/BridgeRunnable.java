/*
 * Runs posted liveness steps against the capture activity; run casts the callback to
 * LivenessCaptureActivity, so it must be one. Kind 15 fills a ContextHolder from the captured
 * image and the session model, then uploads it in the background. Any other kind updates the face
 * area view's stage.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

import app.conversation.ContextHolder;
import app.delegate.ImageRenderingBuilder;
import app.liveness.FaceResult;
import app.liveness.FaceServiceClient;
import app.liveness.FaceSessionProvider;
import app.liveness.LivenessCallback;
import com.ralnevio.facesdk.LivenessCaptureActivity;
import com.ralnevio.facesdk.view.FaceAreaView;
import java.util.concurrent.Executors;

/**
 * Liveness steps posted by the detector: kind 15 uploads the finished liveness package of the
 * session (start model) to the face service; kind 16 shows a new processing stage.
 */
public final class BridgeRunnable implements Runnable {
    public final int kind;
    public final LivenessCallback callback;
    public final Object first;
    public final Object second;

    public BridgeRunnable(LivenessCallback callback, Object first, Object second, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        LivenessCaptureActivity activity = (LivenessCaptureActivity) callback;
        if (kind == 15) {
            ContextHolder holder = (ContextHolder) first;
            ImageRenderingBuilder model = (ImageRenderingBuilder) second;
            // The image moves into payload and the image field is cleared, so the holder no longer
            // keeps the same image under both fields.
            holder.payload = holder.image;
            holder.image = null;
            // With no model, the holder keeps whatever transaction id and client key it already
            // had.
            if (model != null) {
                holder.transactionId = model.token;
                holder.clientKey = model.sessionId;
            }
            FaceSessionProvider session = activity.sessionHelper;
            FaceServiceClient client = new FaceServiceClient(session.sessionId, session.config, session.pool, 1);
            // The Handler is bound to the main looper, so anything the background task posts to it
            // runs on the UI thread.
            Executors.newSingleThreadExecutor().execute(new BackgroundWorkTask(session, holder, client, activity.getApplicationContext(), new Handler(Looper.getMainLooper())));
        } else {
            ((FaceAreaView) activity.viewBinding.faceAreaView).setStage(((FaceResult) second).quality);
        }
    }
}
