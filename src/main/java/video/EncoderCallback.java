package video;

/** Told when a recorded video file is complete. */
public interface EncoderCallback {
    void onEncoded(int frames, String path);
}
