/*
 * Pairs the remote binder with the location manager service's interface descriptor, handing both
 * to LocationBinder.
 */
package app.location;

import android.os.IBinder;
import app.binder.LocationBinder;

/** The location service's binder proxy. */
public class LocationService extends LocationBinder {
    public LocationService(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
