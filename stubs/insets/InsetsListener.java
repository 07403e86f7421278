// Stand-in for androidx core's window insets listener under the name the code uses.
package insets;

import android.view.View;

public interface InsetsListener {
    InsetsResult applyWindowInsets(View view, InsetsResult windowInsets);
}
