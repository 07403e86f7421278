package packages;

import android.content.pm.PackageManager;

/** Package lookup flags in the form API 33 takes them. */
public final class PackageFlags {
    private PackageFlags() {
    }

    /** 4096 is GET_PERMISSIONS, which fills requestedPermissions. */
    public static PackageManager.PackageInfoFlags permissionFlags() {
        return PackageManager.PackageInfoFlags.of(4096);
    }
}
