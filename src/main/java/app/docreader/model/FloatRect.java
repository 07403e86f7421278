/*
 * Float rectangle given as an origin x, y plus a width and height.
 */
package app.docreader.model;

public final class FloatRect {
    public float x;
    public float y;
    public float width;
    public float height;
}
