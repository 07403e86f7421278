package io.sentry.config;

import android.content.Context;
import android.content.pm.PackageManager;

/** Small context helpers; t tells whether the app holds a permission. */
public final class a_2 {
    private a_2() {
    }

    public static boolean t(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether Bluetooth is switched on. */
    public static boolean n(Context context) {
        android.bluetooth.BluetoothManager manager = context.getSystemService(android.bluetooth.BluetoothManager.class);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    /** Whether location is switched on. */
    public static boolean r(Context context) {
        android.location.LocationManager manager = context.getSystemService(android.location.LocationManager.class);
        return manager != null && manager.isLocationEnabled();
    }

    /** Whether a permission still has to be asked for. */
    public static boolean s(Context context, String permission) {
        return !t(context, permission);
    }

    /** A chip file's type name: the code holds no table of names, so the type number as text. */
    public static String l(Context context, int type) {
        return String.valueOf(type);
    }

    /** The chip page the core reported for a result (its ChipPage), 0 without a result. */
    public static int j(app.docreader.model.ScanResults results) {
        return results != null ? results.status : 0;
    }

    /** WorkManager's cancel of a work by id (no job schedules work here). */
    public static void d(workimpl.WorkManagerImpl workManager, String id) {
        throw new UnsupportedOperationException();
    }
}
