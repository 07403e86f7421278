// An image compression plug-in's encoder.
package encoders;

public interface ImageEncoder {
    void encode(android.content.Context context, byte[] buffer, java.io.OutputStream output, int width, int height, int dropCount, int rotation, boolean isRaw, int quality);
}
