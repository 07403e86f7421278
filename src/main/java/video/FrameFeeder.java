package video;

/** Takes the frames queued for the encoder, one by one, and encodes them. */
public final class FrameFeeder implements Runnable {
    public final VideoEncoder encoder;

    public FrameFeeder(VideoEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                RawFrame frame = (RawFrame) encoder.inputQueue.take();
                synchronized (encoder) {
                    encoder.encodeFrame(frame);
                }
            }
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
        }
    }
}
