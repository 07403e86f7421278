/*
 * Polls a recording encoder every 10 ms, draining output only while more frames are pending than
 * written, until the state leaves 1 or the thread is interrupted; then it stops and releases the
 * muxer if started and reports the output count and path.
 */
package app.tasks;

import video.EncoderCallback;
import video.VideoEncoder;

/**
 * Kind 10: drains the encoder's output while it records; when recording ends (interrupt), closes
 * the video file and tells the callback.
 */
public final class EncodeLoop implements Runnable {
    public final int kind;
    public final VideoEncoder encoder;

    public EncodeLoop(int kind, VideoEncoder encoder) {
        this.kind = kind;
        this.encoder = encoder;
    }

    @Override
    public void run() {
        VideoEncoder encoder = this.encoder;
        try {
            while (encoder.state == 1 && !Thread.currentThread().isInterrupted()) {
                synchronized (encoder) {
                    if (encoder.codec != null && encoder.pendingFrames > encoder.outputCount) {
                        encoder.drainEncoder();
                    }
                }
                // An interrupt during the sleep throws and ends the loop the same way as the
                // interrupted-flag check.
                Thread.sleep(10);
            }
        } catch (InterruptedException stopped) {
            // recording ended
        }
        // Read once before the lock; the call below runs after the lock is released.
        EncoderCallback callback = encoder.callback;
        synchronized (encoder) {
            encoder.encoding = false;
            if (encoder.muxerStarted) {
                encoder.muxer.stop();
                encoder.muxer.release();
                encoder.muxerStarted = false;
            }
        }
        if (callback != null) {
            callback.onEncoded(encoder.outputCount, encoder.outputPath);
        }
    }
}
