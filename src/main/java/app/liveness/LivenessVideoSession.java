/*
 * Service client for liveness video uploads, built from a MethodChannelWrapper's base URL, config
 * and transport. It keeps the wrapper's encoder callback, which LivenessVideoUploadTask reads
 * after an upload. Both parse hooks return null.
 */
package app.liveness;

import app.bridge.MethodChannelWrapper;
import app.http.HttpTransport;
import app.customization.ApiConfig;
import json.JsonObject;
import app.callbacks.VideoEncoderCallback;

public final class LivenessVideoSession extends ServiceClient {
    public final VideoEncoderCallback encoderCallback;

    public LivenessVideoSession(MethodChannelWrapper channel) {
        super((String) channel.baseUrl, (ApiConfig) channel.config, (HttpTransport) channel.utils);
        this.encoderCallback = (VideoEncoderCallback) channel.callback;
    }

    @Override
    public final FaceException parseBody(JsonObject body) {
        return null;
    }

    @Override
    public final Exception parseError(JsonObject error) {
        return null;
    }
}
