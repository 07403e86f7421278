// Adapter: appcompat's AppCompatResources.getDrawable under its obfuscated name.
package P2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

public final class a_2 {
    /** Deletes a file or a folder with its contents. */
    public static boolean i(java.io.File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }

    public static Drawable o(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
