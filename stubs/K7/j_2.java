// Stand-in for okio's buffer under its obfuscated name (i: its size).
package K7;

public class j_2 {
    public long i;

    public byte readByte() {
        throw new UnsupportedOperationException();
    }

    public m_2 s(long count) {
        throw new UnsupportedOperationException();
    }
}
