/*
 * Plain mutable pair of ints, both 0 until assigned.
 */
package app.docreader.model;

public final class IntPair {
    public int first;
    public int second;
}
