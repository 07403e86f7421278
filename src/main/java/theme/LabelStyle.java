package theme;

/** Label fonts of the SDK screens that the app may restyle. */
public enum LabelStyle {
    CAMERA_SCREEN_HINT_LABEL
}
