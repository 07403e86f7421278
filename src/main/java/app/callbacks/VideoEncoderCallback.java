package app.callbacks;

/** A delegate the plug-in installs on the reader once it is initialized. */
public final class VideoEncoderCallback {
}
