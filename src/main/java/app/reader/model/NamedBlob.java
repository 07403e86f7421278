/*
 * A plain holder pairing a name string with a BinaryData payload object.
 */
package app.reader.model;

public final class NamedBlob {
    public String name;
    public BinaryData data;
}
