// Stand-in for the image loader's strong memory cache LRU.
package memory;

import cache.BoundedCache;

public class SizedLruCache extends BoundedCache {
    public SizedLruCache(int maxSize, Object owner) {
        this.maxSize = maxSize;
    }
}
