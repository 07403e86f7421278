// Stand-in for the image loader's weak memory cache.
package memory;

import android.graphics.Bitmap;
import java.util.Map;

public class WeakCache {
    public void set(CacheKey key, Bitmap bitmap, Map extras, int size) {
    }
}
