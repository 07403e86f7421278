// Stand-in for the image loader's strong cache entry.
package memory;

import android.graphics.Bitmap;
import java.util.Map;

public class InternalEntry {
    public final Bitmap bitmap;
    public final Map extras;

    public InternalEntry(Bitmap bitmap, Map extras, int size) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
