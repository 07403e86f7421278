package app.progress;

/** A drawing delegate with a preferred size (the drawable's intrinsic width and height). */
public abstract class LocationSettingsRequest extends CallbackHolder {
    public abstract int getPreferredSize();
}
