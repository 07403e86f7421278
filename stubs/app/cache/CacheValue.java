// Stand-in for the image loader's memory cache value.
package app.cache;

public class CacheValue {
}
