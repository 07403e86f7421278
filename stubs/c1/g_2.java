// Stand-in for WorkManager's network request controller under its obfuscated name.
package c1;

import android.net.ConnectivityManager;

public class g_2 {
    public g_2(ConnectivityManager manager) {
    }
}
