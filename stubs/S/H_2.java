// Adapter: androidx ViewCompat's getZ under its obfuscated name.
package S;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class H_2 {
    public static float m(View view) {
        return ViewCompat.getZ(view);
    }
}
