// Stand-in for the image loader's memory cache key.
package app.cache;

public class CacheKey {
}
