// appcompat's cascading menu popup: its showing items and anchor.
package menu;

public class PopupHelper {
    public final java.util.ArrayList items = new java.util.ArrayList();
    public android.view.View anchorView;

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
