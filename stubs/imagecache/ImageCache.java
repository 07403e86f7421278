// The image loader's memory cache.
package imagecache;

public class ImageCache {
    public ImageCache(CacheBuilder builder) {
    }
}
