/*
 * Mutable holder pairing two arbitrary objects with a float x/y position.
 */
package image;

public final class Anchor{
    public Object first, second;
    public float x, y;
}
