// Stand-in for the engine's text input view helper on API 33 and up.
package bridge;

import android.view.View;

public final class ViewSupport {
    private ViewSupport() {
    }

    public static void configureForApi33(View view) {
    }
}
