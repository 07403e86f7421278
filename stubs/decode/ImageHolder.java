// The image loader's platform image decoder (its source, options and header check).
package decode;

public class ImageHolder {
    public Source source;
    public boolean checkHeaders;
    public request.Options options;

    public static android.graphics.ImageDecoder.Source toDecoderSource(ImageHolder holder, Source source) {
        throw new UnsupportedOperationException();
    }
}
