// The image loader's decode source.
package decode;

public abstract class Source {
    public abstract okio.BufferedSource source();

    public void close() {
    }
}
