package modes;

/** Camera modes a capture may be limited to (settings.styles); none is named by the code yet. */
public enum FaceMode {
}
