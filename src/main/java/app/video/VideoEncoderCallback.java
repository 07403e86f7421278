package app.video;

/** Set by the app to be told (event "video_encoder_completion") when a liveness video was uploaded. */
public interface VideoEncoderCallback {
}
