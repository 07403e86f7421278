/*
 * A plain holder pairing a text label with an integer value.
 */
package app.reader.model;

public final class NamedValue {
    public String label;
    public int value;
}
