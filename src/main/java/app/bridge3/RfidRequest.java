/*
 * Turns three request flags and three delegate objects into the holder that ReaderPlugin passes to
 * startRfidActivity. Each set flag puts its own delegate into one slot of a ChannelHolder, and
 * with no flag set no holder is made. ReaderPlugin's setRfidDelegate replaces the whole object
 * with a new one.
 */
package app.bridge3;

import app.callbacks.VideoEncoderCallback;
import app.delegate.ChannelHolder;

/**
 * Which RFID requests the caller answers (PA certificates, TA certificates, TA signature) and the
 * delegates for them. (Once the three-flag role of CompoundButtonTintHelper.)
 */
public final class RfidRequest {
    /**
     * Goes into slot second when hasTintMode is set.
     */
    public Object tintInfo;
    public boolean hasTintList;
    public boolean hasTintMode;
    public boolean hasSupportTint;
    /**
     * Goes into slot first when hasTintList is set.
     */
    public Object view;
    /**
     * Goes into slot third when hasSupportTint is set.
     */
    public Object tintMode;

    public RfidRequest(boolean hasTintList, boolean hasTintMode, boolean hasSupportTint) {
        this.hasTintList = hasTintList;
        this.hasTintMode = hasTintMode;
        this.hasSupportTint = hasSupportTint;
        // Each delegate is a new VideoEncoderCallback, so every request object has its own three.
        this.view = new VideoEncoderCallback();
        this.tintInfo = new VideoEncoderCallback();
        this.tintMode = new VideoEncoderCallback();
    }

    /**
     * Every holder built here uses the arguments (11, false). For example, flags (true, false,
     * true) give first=view and third=tintMode with second left unset.
     */
    public ChannelHolder createTintStateList() {
        ChannelHolder channelHolder = null;
        final VideoEncoderCallback tintMode = (VideoEncoderCallback) this.tintMode;
        boolean hasSupportTint = this.hasSupportTint;
        boolean hasTintMode = this.hasTintMode;
        boolean hasTintList = this.hasTintList;
        // With neither of the first two flags set, only hasSupportTint can produce a holder, and
        // it fills only third.
        if (!hasTintList && !hasTintMode) {
            if (hasSupportTint) {
                channelHolder = new ChannelHolder(11, false);
                channelHolder.third = tintMode;
            }
        } else {
            final VideoEncoderCallback tintInfo = (VideoEncoderCallback) this.tintInfo;
            if (!hasTintList && hasTintMode) {
                if (!hasSupportTint) {
                    channelHolder = new ChannelHolder(11, false);
                    channelHolder.second = tintInfo;
                } else {
                    channelHolder = new ChannelHolder(11, false);
                    channelHolder.second = tintInfo;
                    channelHolder.third = tintMode;
                }
            } else {
                final VideoEncoderCallback view = (VideoEncoderCallback) this.view;
                if (hasTintList && !hasTintMode) {
                    if (!hasSupportTint) {
                        channelHolder = new ChannelHolder(11, false);
                        channelHolder.first = view;
                    } else {
                        channelHolder = new ChannelHolder(11, false);
                        channelHolder.first = view;
                        channelHolder.third = tintMode;
                    }
                } else if (hasTintList) {
                    channelHolder = new ChannelHolder(11, false);
                    channelHolder.first = view;
                    channelHolder.second = tintInfo;
                    if (hasSupportTint) {
                        channelHolder.third = tintMode;
                    }
                }
            }
        }
        // This is null only when all three flags are false.
        return channelHolder;
    }
}
