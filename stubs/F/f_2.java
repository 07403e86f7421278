// ActivityCompat under an obfuscated name (h = shouldShowRequestPermissionRationale), forwarding to it.
package F;

public class f_2 {
    public static boolean h(android.app.Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
