// Stand-in for the image loader's bitmap memory cache.
package app.cache;

import android.graphics.Bitmap;
import java.util.Map;

public interface BitmapCache {
    CacheValue get(CacheKey key);

    void set(CacheKey key, Bitmap bitmap, Map extras, int size);

    void clearMemory();

    void trimMemory(int level);
}
