// Stand-in for appcompat's action mode callback (the calls its wrapper forwards).
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    boolean onPrepareActionMode(ActionMode mode, Menu menu);

    void onDestroyActionMode(ActionMode mode);

    boolean onPrepareMenu(ActionMode mode, Menu menu);
}
