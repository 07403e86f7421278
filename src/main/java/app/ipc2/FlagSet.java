/*
 * Two booleans fixed in the constructor, one for GPS and one for network location.
 */
package app.ipc2;

/** Which location providers are usable. */
public final class FlagSet {
    public final boolean gpsUsable;
    public final boolean networkLocationUsable;

    public FlagSet(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }
}
