// Stand-in for Material's view utilities (layout direction).
package viewutil;

import android.view.View;

public final class InsetsHelper {
    public static boolean isLayoutRtl(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
