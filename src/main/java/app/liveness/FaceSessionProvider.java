package app.liveness;

import app.media.AppUtils;
import app.customization.ApiConfig;
import app.providers.StringResolver;

/**
 * Every factory builds a FaceApiClient from the same session id, config and pool; only the last
 * argument differs (0, 2 or 3).
 */
public final class FaceSessionProvider extends StringResolver {
    public final String sessionId;
    public final AppUtils pool;
    public ApiConfig config;

    public FaceSessionProvider(String sessionId) {
        super(0);
        this.sessionId = sessionId;
        // The pool is created once and shared by every client from this provider.
        this.pool = new AppUtils(23);
    }

    public FaceApiClient createSession() {
        // Config is read per call, so a later assignment affects only clients created afterwards.
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceApiClient(this.sessionId, apiConfig, this.pool, 0);
    }

    @Override
    public FrameProcessor createProcessor() {
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceApiClient(this.sessionId, apiConfig, this.pool, 2);
    }

    @Override
    public FaceApiClient createClient() {
        ApiConfig current = this.config;
        ApiConfig apiConfig = current == null ? null : current;
        return new FaceApiClient(this.sessionId, apiConfig, this.pool, 3);
    }
}
