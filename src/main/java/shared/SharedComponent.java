/*
 * Copies a fixed set of capture, GPS, camera and orientation Exif tags from one image's metadata
 * onto another's, then writes them out.
 */
package shared;

import android.media.ExifInterface;
import java.io.IOException;

/** The image picker's Exif copier: the capture attributes of the original image, set on the resized one. */
public final class SharedComponent {
    private static final String[] ATTRIBUTES = {
        ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_ISO_SPEED_RATINGS,
        ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_FOCAL_LENGTH,
        ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_GPS_PROCESSING_METHOD,
        ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_DATETIME, ExifInterface.TAG_FLASH,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION
    };

    public static void copyExif(ExifInterface source, ExifInterface target) throws IOException {
        for (String attribute : ATTRIBUTES) {
            // Tags that the source lacks are skipped, so the target keeps whatever value it
            // already had for them.
            String value = source.getAttribute(attribute);
            if (value != null) {
                target.setAttribute(attribute, value);
            }
        }
        // The file is written once, after all tags are set. Saving rewrites the target file and
        // throws IOException if that fails or if its format cannot be written.
        target.saveAttributes();
    }
}
