// Stand-in for the messaging UI kit's image cell state: image and thumbnail uris, type, text, failed/pending,
// action buttons, colours, width, label and alignment.
package app.imagecell;

import android.net.Uri;
import java.util.List;

/**
 * This stub defines no equals or hashCode, so two states with the same fields compare unequal
 * here. The Kotlin data class whose copy$default it mirrors compares them field by field, and that
 * copy$default also takes one more trailing argument.
 */
public final class ImageCellState {
    public final Uri uri;
    public final Uri thumbnailUri;
    public final String type;
    public final String text;
    public final boolean failed;
    public final boolean pending;
    public final List actions;
    public final int backgroundColor;
    public final int textColor;
    public final int iconColor;
    public final int errorColor;
    public final int maxWidth;
    public final String label;
    public final int alignment;

    public ImageCellState(Uri uri, Uri thumbnailUri, String type, String text, boolean failed, boolean pending, List actions,
            int backgroundColor, int textColor, int iconColor, int errorColor, int maxWidth, String label, int alignment) {
        this.uri = uri;
        this.thumbnailUri = thumbnailUri;
        this.type = type;
        this.text = text;
        this.failed = failed;
        this.pending = pending;
        this.actions = actions;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.errorColor = errorColor;
        this.maxWidth = maxWidth;
        this.label = label;
        this.alignment = alignment;
    }

    /** A copy keeping the fields whose bit (i for argument i) is set in mask. */
    public static ImageCellState copy$default(ImageCellState s, Uri uri, Uri thumbnailUri, String type, String text, boolean failed,
            boolean pending, List actions, int backgroundColor, int textColor, int iconColor, int errorColor, int maxWidth,
            String label, int alignment, int mask) {
        return new ImageCellState((mask & 1) == 0 ? uri : s.uri, (mask & 2) == 0 ? thumbnailUri : s.thumbnailUri,
                (mask & 4) == 0 ? type : s.type, (mask & 8) == 0 ? text : s.text, (mask & 16) == 0 ? failed : s.failed,
                (mask & 32) == 0 ? pending : s.pending, (mask & 64) == 0 ? actions : s.actions,
                (mask & 128) == 0 ? backgroundColor : s.backgroundColor, (mask & 256) == 0 ? textColor : s.textColor,
                (mask & 512) == 0 ? iconColor : s.iconColor, (mask & 1024) == 0 ? errorColor : s.errorColor,
                (mask & 2048) == 0 ? maxWidth : s.maxWidth, (mask & 4096) == 0 ? label : s.label,
                (mask & 8192) == 0 ? alignment : s.alignment);
    }
}
