// Stand-in for appcompat's menu builder.
package menu;

public abstract class MenuModel implements android.view.Menu {
}
