// The image loader's source that rewrites an animated image's frame delays.
package decode;

public class WrappedSource extends okio.ForwardingSource {
    public WrappedSource(okio.Source delegate) {
        super(delegate);
    }
}
