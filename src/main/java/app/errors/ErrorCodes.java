/*
 * Turns a geolocator error code into its name or its readable text by indexing two parallel arrays
 * at code minus one.
 */
package app.errors;

/** The geolocator's error codes; a code is 1-based: 1 activity missing ... 7 permission request in progress. */
public final class ErrorCodes {
    /**
     * CODES and DESCRIPTIONS must keep the same length and order, since both are indexed by the
     * same code.
     */
    private static final String[] CODES = {"ACTIVITY_MISSING", "ERROR_WHILE_ACQUIRING_POSITION", "LOCATION_SERVICES_DISABLED",
        "PERMISSION_DEFINITIONS_NOT_FOUND", "PERMISSION_DENIED", "PERMISSION_REQUEST_IN_PROGRESS", "LOCATION_SUBSCRIPTION_ACTIVE"};
    private static final String[] DESCRIPTIONS = {"Activity is missing. This might happen when running a certain function from the background that requires a UI element (e.g. requesting permissions or enabling the location services).",
        "An unexpected error occurred while trying to acquire the device's position.",
        "Location services are disabled. To receive location updates the location services should be enabled.",
        "No location permissions are defined in the manifest. Make sure at least ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION are defined in the manifest.",
        "User denied permissions to access the device's location.",
        "Already listening for location updates. If you want to restart listening please cancel other subscriptions first",
        "A location subscription is already active."};

    private ErrorCodes() {
    }

    public static String toCode(int code) {
        // For example, code 3 reads index 2 and gives LOCATION_SERVICES_DISABLED. A code of 0 or
        // above 7 throws ArrayIndexOutOfBoundsException.
        return CODES[code - 1];
    }

    public static String toDescription(int code) {
        return DESCRIPTIONS[code - 1];
    }
}
