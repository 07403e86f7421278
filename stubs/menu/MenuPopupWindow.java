// appcompat's menu popup window under obfuscated names (modal flag, show()).
package menu;

public class MenuPopupWindow {
    public boolean modal;

    public void show() {
    }
}
