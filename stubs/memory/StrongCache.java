// Stand-in for the image loader's strong memory cache interface.
package memory;

import android.graphics.Bitmap;
import java.util.Map;

public interface StrongCache {
    CachedValue get(CacheKey key);

    void trimMemory(int level);

    void set(CacheKey key, Bitmap bitmap, Map<?, ?> extras);
}
