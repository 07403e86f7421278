// Adapter: appcompat's DrawableUtils.parseTintMode under its obfuscated name.
package p;

import android.graphics.PorterDuff;
import androidx.appcompat.widget.DrawableUtils;

public final class k0_2 {
    public static PorterDuff.Mode c(int value, PorterDuff.Mode defaultMode) {
        return DrawableUtils.parseTintMode(value, defaultMode);
    }
}
