// The image loader.
package imageloader;

public interface ImageLoader {
}
