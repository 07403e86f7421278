// The image loader's disk cache builder.
package diskcache;

public class CacheOptionsBuilder {
    public double ratio;
    public long maxBytes;
    public okio.Path directory;

    public Object build() {
        return null;
    }
}
