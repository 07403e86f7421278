package modes;

/** Optional steps of the liveness screen. */
public enum RecordingMode {
    ONBOARDING_STEP,
    SUCCESS_STEP
}
