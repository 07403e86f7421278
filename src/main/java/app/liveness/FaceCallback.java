/*
 * Marker subtype that FaceDetector casts to when finalizing in modes other than 1 and 3.
 */
package app.liveness;

public interface FaceCallback extends DetectionCallback {
}
