// Adapter: androidx ViewCompat (saveAttributeDataForStyleable, the animator map) under its obfuscated name.
package S;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import java.util.WeakHashMap;
import androidx.core.view.ViewCompat;

public final class T_2 {
    /** ViewCompat's map of views to their property animators. */
    public static WeakHashMap a = new WeakHashMap();

    public static void k(View view, Context context, int[] attrs, AttributeSet set, TypedArray array, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, attrs, set, array, defStyleAttr, 0);
    }
}
