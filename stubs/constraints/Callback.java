// WorkManager's network-request constraint callback.
package constraints;

public class Callback extends android.net.ConnectivityManager.NetworkCallback {
}
