package app.compat;

import android.content.pm.PackageManager;

/** Flags for PackageManager queries on API 33 and later. */
public final class ResolveFlags {
    public static PackageManager.ResolveInfoFlags matchAll() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL);
    }
}
