/*
 * Integer x, y offset pair, both 0 until assigned.
 */
package app.docreader.model;

public final class Offset {
    public int x;
    public int y;
}
