// WorkManager's network state tracker callback.
package tracking;

public class NetworkStateCallback extends android.net.ConnectivityManager.NetworkCallback {
}
