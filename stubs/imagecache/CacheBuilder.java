// The image loader's memory cache builder.
package imagecache;

public class CacheBuilder {
}
