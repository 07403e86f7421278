// Adapter: androidx CompoundButtonCompat's tint setters under their obfuscated names.
package Y;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;
import androidx.core.widget.CompoundButtonCompat;

public final class b_2 {
    public static void c(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }

    public static void d(CompoundButton button, PorterDuff.Mode mode) {
        CompoundButtonCompat.setButtonTintMode(button, mode);
    }
}
