package app.liveness;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

import app.bridge.BackgroundWorkTask;
import app.facesdk.ActivityHolder;
import app.http.HttpTransport;
import app.customization.ApiConfig;
import app.response.ApiResult;
import base.StringResolver;

/**
 * Every factory builds a FaceServiceClient from the same session id, config and pool; only the last
 * argument differs (0, 2 or 3).
 */
public final class FaceSessionProvider extends StringResolver {
    public final String sessionId;
    public final HttpTransport pool;
    public ApiConfig config;
    public ActivityHolder activityHolder;

    public FaceSessionProvider(String sessionId) {
        super(0);
        this.sessionId = sessionId;
        // The pool is created once and shared by every client from this provider.
        this.pool = new HttpTransport(23);
    }

    public FaceServiceClient createSession() {
        // Config is read per call, so a later assignment affects only clients created afterwards.
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceServiceClient(this.sessionId, apiConfig, this.pool, 0);
    }

    @Override
    public FrameProcessor createProcessor() {
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceServiceClient(this.sessionId, apiConfig, this.pool, 2);
    }

    @Override
    public FaceServiceClient createClient() {
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceServiceClient(this.sessionId, apiConfig, this.pool, 3);
    }

    /**
     * Sends a person/group request on a new thread; the result comes back on the caller's looper,
     * as does the error of a request that cannot be made (e.g. a body that is not JSON text).
     */
    public final void send(app.request.ActivityHolder request, ResultListener listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        Handler handler = new Handler(looper);
        BackgroundWorkTask task = new BackgroundWorkTask(createClient(), request, handler, listener, 8);
        Executors.newSingleThreadExecutor().execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                ApiResult failed = new ApiResult();
                failed.error = e.toString();
                handler.post(new io.sentry.cache.f_2(listener, 21, failed));
            }
        });
    }
}
