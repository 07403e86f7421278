// Stand-in for the image loader's memory cache value.
package memory;

import android.graphics.Bitmap;
import java.util.Map;

public class CachedValue {
    public CachedValue(Bitmap bitmap, Map extras) {
    }
}
