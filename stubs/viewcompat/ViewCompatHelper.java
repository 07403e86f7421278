// Adapter: androidx ViewCompat's requestApplyInsets under the name the code uses.
package viewcompat;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class ViewCompatHelper {
    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
