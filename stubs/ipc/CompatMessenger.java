// Stand-in for Play services' compat messenger over a binder.
package ipc;

import android.os.IBinder;

public class CompatMessenger {
    public CompatMessenger(IBinder binder) {
    }
}
