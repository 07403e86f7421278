// Stand-in for the coordinator layout's internals the merged class reads (u: last insets, v: draws the status bar background).
package coordinator;

import android.content.Context;
import android.view.ViewGroup;
import androidx.core.view.WindowInsetsCompat;

public abstract class InsetsLayout extends ViewGroup {
    public WindowInsetsCompat u;
    public boolean v;

    public InsetsLayout(Context context) {
        super(context);
    }
}
