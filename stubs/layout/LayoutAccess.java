// Stand-in for RecyclerView's bounds check callback (a layout's parent and child edges).
package layout;

import android.view.View;

public interface LayoutAccess {
    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);

    View getChildAt(int index);
}
