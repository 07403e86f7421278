/*
 * Mutable image settings that default to scale 1.0 and quality 100, with levels left null.
 */
package app.scan2;

public final class ImageOptions {
    public float scale = 1.0f;
    public int quality = 100;
    public int[] levels;
}
