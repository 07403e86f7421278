package app.fallback;

/** The geolocator's error callback: fail reports the error code (ErrorCodes) to the Dart side. */
public interface Fallback {
    void fail(int errorCode);
}
