// Stand-in for Play services' location result callback binder (completes a result source).
package app.location;

import android.os.Binder;
import app.completion.ResultSource;

public class LocationResultBinder extends Binder {
    public LocationResultBinder(ResultSource source) {
    }
}
