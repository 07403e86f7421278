package image;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Options for saving an image
 */
public final class SaveOptions {
    public int outWidth, outHeight;
    public Bitmap.CompressFormat format;     // JPEG, PNG, WEBP
    public int quality;
    public String folder;         // Target folder path
    public String fileName;
    public Uri fileUri;
    public Uri contentUri;
}
