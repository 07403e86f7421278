// Stand-in for the messaging UI kit's theme colour lookup: a colour resource of the context's theme.
package theme;

import android.content.Context;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id, context.getTheme());
    }
}
