/*
 * Collects upload options in public fields with defaults; build normalises them and then hands the
 * builder itself to the UploadSettings constructor.
 */
package app.settings;

import json.JsonObject;
import modes.FaceMode;
import modes.RecordingMode;

public final class ExtendedSettingsBuilder {
    public int code;
    public boolean enabled = true;
    public Class resultClass;
    public RecordingMode[] modes = new RecordingMode[0];
    public int priority = -1;
    public boolean primary;
    public boolean animated;
    public boolean cacheable = true;
    public Class resultType;
    public boolean focusable = true;
    public FaceMode[] styles;
    public int mode = 1;
    public String label;
    public int state = 1;
    public boolean reusable = true;
    public JsonObject tag;

    /**
     * The resets are written back into this builder's own fields, so they remain if state is later
     * set to 2 and build is called again. For example, state 1 with priority 5 builds settings
     * whose base kind is -1.
     */
    public final UploadSettings build() {
        // These options only take effect in state 2; otherwise they are reset.
        if (this.primary && this.state != 2) {
            this.primary = false;
        }
        if (this.priority != -1 && this.state != 2) {
            this.priority = -1;
        }
        if (this.animated && this.state != 2) {
            this.animated = false;
        }
        return new UploadSettings(this);
    }
}
