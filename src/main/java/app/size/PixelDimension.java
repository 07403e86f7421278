package app.size;

/** A dimension given in pixels. */
public final class PixelDimension {
    public final int pixels;

    public PixelDimension(int pixels) {
        this.pixels = pixels;
    }
}
