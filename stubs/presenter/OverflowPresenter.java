// Stand-in for appcompat's action menu presenter: its overflow and action button popup.
package presenter;

import menu.MenuPopup;

public class OverflowPresenter {
    public MenuPopup actionButtonPopup;

    public boolean hideOverflowMenu() {
        return false;
    }
}
