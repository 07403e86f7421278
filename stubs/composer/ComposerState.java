// Stand-in for the UI kit's message composer state.
package composer;

public final class ComposerState {
    public final boolean enabled;
    public final boolean cameraSupported;
    public final boolean gallerySupported;
    public final boolean attachmentsEnabled;
    public final int composerMode;
    public final int maxLength;
    public final int cornerAttr;
    public final int strokeAttr;
    public final int backgroundAttr;
    public final int textAttr;
    public final String composerText;

    public ComposerState(boolean enabled, boolean cameraSupported, boolean gallerySupported, boolean attachmentsEnabled, int composerMode,
            int maxLength, int cornerAttr, int strokeAttr, int backgroundAttr, int textAttr, String composerText) {
        this.enabled = enabled;
        this.cameraSupported = cameraSupported;
        this.gallerySupported = gallerySupported;
        this.attachmentsEnabled = attachmentsEnabled;
        this.composerMode = composerMode;
        this.maxLength = maxLength;
        this.cornerAttr = cornerAttr;
        this.strokeAttr = strokeAttr;
        this.backgroundAttr = backgroundAttr;
        this.textAttr = textAttr;
        this.composerText = composerText;
    }
}
