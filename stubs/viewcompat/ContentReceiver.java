// Adapter: androidx ViewCompat's animate and its tag map under the names the code uses.
package viewcompat;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import java.util.WeakHashMap;

public final class ContentReceiver {
    public static WeakHashMap tagMap = new WeakHashMap();

    public static ViewPropertyAnimatorCompat animate(View view) {
        return ViewCompat.animate(view);
    }
}
