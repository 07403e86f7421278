package video;

/** Told when the capture's video ends, with the encoder's state and the file it wrote. */
public interface VideoStateListener {
    void onVideoFinished(int state, String filePath);
}
