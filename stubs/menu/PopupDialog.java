// appcompat's standard menu popup: its popup window and anchor.
package menu;

public class PopupDialog {
    public MenuPopupWindow popup;
    public android.view.View anchorView;

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
