// Stand-in for Google Play services' API exception carrying a status.
package errors;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public StatusException(Status status) {
    }
}
