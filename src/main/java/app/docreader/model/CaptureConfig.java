/*
 * Holds one capture setting: labels, an enable flag, scale and offset factors, priority,
 * visibility, auto-capture and torch flags, and a frame size parsed from a "WIDTHxHEIGHT" string.
 * Only width and height stay mutable; everything else is fixed at construction.
 */
package app.docreader.model;

import com.ralnevio.documentreader.api.DocumentReaderCore;

public final class CaptureConfig {
    public final String name;
    public final String text;
    public final String description;
    public final boolean enabled;
    public final double scaleX;
    public final double scaleY;
    public final double offsetX;
    public final double offsetY;
    public final int priority;
    public final boolean optional;
    public final boolean visible;
    public final boolean autoCapture;
    /**
     * Start at 1920 by 1080 and are overwritten only by the parts of resolution that parse.
     * "1280x720" gives 1280 by 720, while "1280X720" keeps both defaults because split only
     * matches a lowercase x.
     */
    public int width;
    public int height;
    public final boolean torch;
    public CaptureConfig(String mName, String mText, String mDescription, int mEnabled, double mScaleX, double mScaleY, double mOffsetX, double mOffsetY, int mPriority, boolean mOptional, boolean mVisible, boolean mAutoCapture, boolean mTorch, String resolution) {
        this.width = 1920;
        this.height = 1080;
        this.name = mName;
        this.text = mText;
        this.description = mDescription;
        // Only the integer 1 turns enabled on; 0, 2 or any other value leaves it false.
        this.enabled = mEnabled == 1;
        this.scaleX = mScaleX;
        this.scaleY = mScaleY;
        this.offsetX = mOffsetX;
        this.offsetY = mOffsetY;
        this.priority = mPriority;
        this.optional = mOptional;
        this.visible = mVisible;
        this.autoCapture = mAutoCapture;
        this.torch = mTorch;
        if (resolution != null && !resolution.isEmpty()) {
            // Parts after a second x are ignored, so "1280x720x30" still yields 1280 by 720.
            String[] sizes = resolution.split("x");
            try {
                this.width = Integer.parseInt(sizes[0]);
            } catch (NumberFormatException e) {
                DocumentReaderCore.getInstance().logger.logErrorException(e);
            }
            // Each half is parsed on its own, so "abcx720" keeps width 1920 and sets height 720.
            // Input without an x leaves a single part, and the missing sizes[1] keeps
            // height 1080.
            try {
                this.height = Integer.parseInt(sizes[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                DocumentReaderCore.getInstance().logger.logErrorException(e);
            }
        }

    }

    public CaptureConfig() {
        // Default setup named "Capture": enabled, zero scales and offsets, priority 0, all flags
        // off, and a null resolution, which keeps 1920 by 1080.
        this("Capture", "", "", 1, 0.0, 0.0, 0.0, 0.0, 0, false, false, false, false, null);
    }
}
