// Stand-in for appcompat's toolbar action bar menu callbacks: its decor toolbar and window callback.
package toolbar;

import android.view.Window;
import menu.ActionMenuView;

public class ToolbarMenuHost {
    public Decor decorToolbar;
    public Window.Callback windowCallback;

    public static class Decor {
        public Bar toolbar;
    }

    public static class Bar {
        public ActionMenuView menuView;
    }
}
