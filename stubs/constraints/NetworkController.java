// WorkManager's network-request constraint controller.
package constraints;

public class NetworkController {
    public android.net.ConnectivityManager connectivityManager;
}
