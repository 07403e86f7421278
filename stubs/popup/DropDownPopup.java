// appcompat's spinner drop-down popup.
package popup;

public class DropDownPopup {
    public android.view.View anchorView;
    public final android.graphics.Rect visibleRect = new android.graphics.Rect();

    /**
     * Always false here, unlike appcompat's popup, which reports whether it is open.
     */
    public boolean isShowing() {
        return false;
    }

    public void show() {
    }

    public void show(int textDirection, int textAlignment) {
    }

    public void updateLayout() {
    }

    public void dismiss() {
    }
}
