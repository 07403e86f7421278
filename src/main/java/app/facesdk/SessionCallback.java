/*
 * Adapts the encoder callback to the owning activity. Each encoded notification forwards the key
 * with the stored encoder, callback id and service tag, plus a false flag. The index argument is
 * ignored.
 */
package app.facesdk;

import video.EncoderCallback;
import video.VideoEncoder;

public final class SessionCallback implements EncoderCallback {
    public final BaseLivenessActivity owner;
    public final VideoEncoder listener;
    public final int callbackId;
    public final String serviceTag;

    public SessionCallback(BaseLivenessActivity owner, VideoEncoder listener, int callbackId, String serviceTag) {
        this.owner = owner;
        this.listener = listener;
        this.callbackId = callbackId;
        this.serviceTag = serviceTag;
    }

    @Override
    public final void onEncoded(int index, String key) {
        this.owner.onVideoEncoded(this.listener, key, this.callbackId, this.serviceTag, false);
    }
}
