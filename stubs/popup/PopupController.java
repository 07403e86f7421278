// Stand-in for appcompat's popup window controller (its anchor, offsets, content and overlay views, layout listener).
package popup;

import android.view.View;

public class PopupController {
    public View anchorView;
    public int offsetX;
    public int offsetY;
    public View contentView;
    public View overlayView;
    public LayoutListener listener;

    public void updateLayout(View anchor, int offsetX, int offsetY, int width, int height) {
    }

    /** Told when the popup was laid out again. */
    public interface LayoutListener {
        void onLayoutChanged(boolean changed);
    }
}
