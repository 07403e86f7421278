/*
 * An IInterface callback carrying a single no-argument completion notification.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
    void onComplete();
}
