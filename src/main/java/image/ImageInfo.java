package image;

import android.graphics.Bitmap;

/** One image of a match request: its type (1 and 2 are document images) and the picture. */
public final class ImageInfo {
    public final int imageType;
    public final Bitmap image;

    public ImageInfo(Bitmap image, int imageType) {
        this.image = image;
        this.imageType = imageType;
    }
}
