/*
 * A Payload that keeps its own raw byte array beside whatever bytes or text the base class holds.
 */
package app.scan2;

public final class BinaryPayload extends Payload {
    public final byte[] rawData;

    public BinaryPayload(byte[] data) {
        // The cast selects the byte[] base constructor, since a bare null would match both
        // constructors; bytes and text both end up null, so the data lives only in rawData.
        super((byte[]) null);
        rawData = data;
    }

    public BinaryPayload(byte[] raw, String data) {
        super(data);
        rawData = raw;
    }

    public BinaryPayload(byte[] raw, byte[] data) {
        super(data);
        rawData = raw;
    }
}
