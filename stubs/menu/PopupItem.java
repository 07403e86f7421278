// appcompat's cascading menu item: its popup window.
package menu;

public class PopupItem {
    public MenuPopupWindow menu;
}
