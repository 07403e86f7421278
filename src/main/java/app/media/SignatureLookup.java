/*
 * Returns the signatures PackageManager reports for an installed package, asked for with the
 * GET_SIGNATURES flag.
 */
package app.media;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Reads an installed package's signatures (kind 17: the emoji font provider's). */
public class SignatureLookup {
    public final int kind;

    public SignatureLookup(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("deprecation")
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // An unknown package name throws NameNotFoundException to the caller rather than giving
        // null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
