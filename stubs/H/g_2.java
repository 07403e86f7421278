// ContextCompat under an obfuscated name (c = checkSelfPermission), forwarding to it.
package H;

public class g_2 {
    public static int c(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
