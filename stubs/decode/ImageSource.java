// The image loader's source over a buffered stream (with a cache directory provider and metadata).
package decode;

public class ImageSource extends Source {
    private final okio.BufferedSource source;

    public ImageSource(okio.BufferedSource source, kotlin.jvm.functions.Function0 cacheDirectory, Object metadata) {
        this.source = source;
    }

    @Override
    public okio.BufferedSource source() {
        return source;
    }
}
