/*
 * Mutable pair of nullable Double bounds; the no-argument constructor leaves both null.
 */
package app.scan2;

public final class DoubleRange {
    public Double lower;
    public Double upper;

    public DoubleRange(Double min, Double max) {
        lower = min;
        upper = max;
    }

    public DoubleRange() {
    }
}
