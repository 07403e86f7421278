// Stand-in for appcompat's menu popup helper: its popup window.
package menu;

import android.widget.PopupWindow;

public class MenuPopup {
    public PopupWindow popup;

    public boolean isShowing() {
        return false;
    }
}
