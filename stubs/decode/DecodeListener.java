// The image loader's header listener for the platform image decoder.
package decode;

public class DecodeListener implements android.graphics.ImageDecoder.OnHeaderDecodedListener {
    public DecodeListener(kotlin.jvm.internal.Ref.ObjectRef decoder, ImageHolder holder, runtime.DecodeRef sampled) {
    }

    @Override
    public void onHeaderDecoded(android.graphics.ImageDecoder decoder, android.graphics.ImageDecoder.ImageInfo info, android.graphics.ImageDecoder.Source source) {
    }
}
