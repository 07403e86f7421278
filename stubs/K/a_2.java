// Adapter: androidx DrawableCompat.setTint, setTintList and setTintMode under their obfuscated names.
package K;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

public final class a_2 {
    public static void g(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void h(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void i(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }
}
