// Stand-in for the messaging SDK's preference store on a context.
package preferences;

import android.content.Context;

public class ContextStore {
    public ContextStore(Context context, StoreConfig config) {
    }
}
