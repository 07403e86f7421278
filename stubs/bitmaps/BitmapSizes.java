// Stand-in for the image loader's bitmap size helper.
package bitmaps;

import android.graphics.Bitmap;

public final class BitmapSizes {
    private BitmapSizes() {
    }

    public static int allocationSize(Bitmap bitmap) {
        return 0;
    }
}
