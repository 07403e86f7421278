// Adapter: androidx DrawableCompat.setTint under its obfuscated name.
package K;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

public final class a_2 {
    public static void g(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
