/*
 * Two stages; FaceDetector.onFrame compares each result's quality against the current one.
 */
package app.liveness;

public enum ProcessingStage {
    eFL_ProcessingStage_Normal,
    eFL_ProcessingStage_Near
}
