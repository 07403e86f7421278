// Adapter: androidx CompoundButtonCompat.getButtonDrawable under its obfuscated name.
package Y;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import androidx.core.widget.CompoundButtonCompat;

public final class c_2 {
    public static Drawable a(CompoundButton button) {
        return CompoundButtonCompat.getButtonDrawable(button);
    }
}
