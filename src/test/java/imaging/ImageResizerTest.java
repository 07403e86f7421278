/*
 * Writes a 400x300 JPEG carrying an Exif make tag into the app's files directory. It then checks
 * that the resizer hands back the original path when no limits are given. With 100x100 limits it
 * must write a 100x75 copy named scaled_photo.jpg into the cache directory, with the tag carried
 * over.
 */
package imaging;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image picker's resize: shrinks to the limits keeping the aspect ratio, into cache/scaled_<name>, with the Exif kept. */
@RunWith(RobolectricTestRunner.class)
public class ImageResizerTest {
    @Test
    public void resizeKeepsAspectRatioAndExif() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File original = new File(context.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The tag is written after compressing, because a JPEG from Bitmap.compress carries no
        // Exif of its own.
        ExifInterface exif = new ExifInterface(original.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Maker");
        exif.saveAttributes();
        ImageResizer resizer = new ImageResizer(context);

        // With both limits null the original path comes back unchanged.
        assertEquals(original.getPath(), resizer.resizeImageIfNeeded(original.getPath(), null, null, 100));
        // Worked numbers: 400x300 fitted into 100x100 is bound by the width, 400/100 = 4, so the
        // height becomes 300/4 = 75.
        String resized = resizer.resizeImageIfNeeded(original.getPath(), 100.0, 100.0, 80);
        assertEquals(new File(context.getCacheDir(), "scaled_photo.jpg").getPath(), resized);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the header is read; decodeFile then returns no bitmap but fills outWidth and
        // outHeight.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resized, bounds);
        assertEquals(100, bounds.outWidth);
        assertEquals(75, bounds.outHeight);
        assertEquals("Maker", new ExifInterface(resized).getAttribute(ExifInterface.TAG_MAKE));
    }
}
