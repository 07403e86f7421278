package theme;

/** Label fonts of the SDK screens that the app may restyle. */
public enum LabelStyle {
    CAMERA_SCREEN_HINT_LABEL,
    RFID_PROCESSING_SCREEN_HINT_LABEL,
    RFID_PROCESSING_SCREEN_PROGRESS_LABEL,
    RFID_PROCESSING_SCREEN_RESULT_LABEL
}
