package app.request;

import android.os.Handler;

import app.customization.ResultListener;
import app.facesdk.FaceSdkManager;
import app.liveness.FaceCoreBase;
import app.liveness.FaceException;
import app.result.ResultHolder;

/**
 * Kind 10: hands the face core's init outcome back on the caller's looper: the SDK counts as
 * initialized when init succeeded, and the app's listener is told.
 */
public final class PostRequest {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PostRequest(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void send(ResultHolder holder) {
        ((Handler) second).post(() -> {
            FaceSdkManager manager = (FaceSdkManager) first;
            manager.initialized = holder.success;
            FaceCoreBase.ready = holder.success;
            ((ResultListener) third).onResult(holder.success, (FaceException) holder.exception);
        });
    }
}
