package app.camera;

/**
 * The camera's event API (once io.sentry.k1_2's kind 19): the messenger (i) and the suffix (j) that
 * ends each of one camera's event channel names.
 */
public final class CameraEventApi {
    public final Object i;
    public final Object j;

    public CameraEventApi(h6.f_2 owner, String str) {
        this.i = owner;
        // Non-empty names gain a leading dot: "x" becomes ".x", while "" stays "".
        this.j = str.isEmpty() ? "" : ".".concat(str);
    }
}
