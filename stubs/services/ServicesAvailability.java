// Stand-in for Google Play services' availability check (GoogleApiAvailabilityLight), under the
// name the code uses: Play services are not installed on this host, so it answers SERVICE_MISSING.
package services;

import android.content.Context;

public class ServicesAvailability {
    public static final ServicesAvailability INSTANCE = new ServicesAvailability();
    public static final int SERVICE_MISSING = 1;

    public int checkAvailability(Context context, int minVersion) {
        return SERVICE_MISSING;
    }
}
