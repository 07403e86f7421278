// Stand-in for Play services' safe-parcel parse exception.
package parsing;

import android.os.Parcel;

public class ParcelOverreadException extends RuntimeException {
    public ParcelOverreadException(String message, Parcel parcel) {
        super(message);
    }
}
