/*
 * Reads a package's signing certificates through the API 28 signingInfo field.
 */
package emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.media.SignatureLookup;

/** From API 28: the package's signing certificates. */
public class SignatureLookupApi28 extends SignatureLookup {
    public SignatureLookupApi28(int kind) {
        super(kind);
    }

    @Override
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed. getApkContentsSigners
        // returns the certificates that signed the APK's contents.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
