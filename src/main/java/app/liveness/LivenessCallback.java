/*
 * Marker subtype that FaceDetector casts to for frame updates and liveness finalize results.
 */
package app.liveness;

public interface LivenessCallback extends DetectionCallback {
}
