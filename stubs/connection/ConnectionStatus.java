// Stand-in for the UI kit's connection banner saved state (kind 13 of app.ipc2.MultiParcelCreator).
package connection;

import android.os.Parcelable;
import connectionbanner.ConnectionState;

public class ConnectionStatus {
    public final Parcelable superState;
    public final int a;
    public final boolean b;
    public final ConnectionState state;

    public ConnectionStatus(Parcelable superState, int a, boolean b, ConnectionState state) {
        this.superState = superState;
        this.a = a;
        this.b = b;
        this.state = state;
    }
}
