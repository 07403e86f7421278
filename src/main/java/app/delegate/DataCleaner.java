package app.delegate;

import java.io.File;

/** Deletes folders of temporary files. */
public class DataCleaner {
    /** The drawable drawn into a bitmap of its own size (the image loader's size and scale are not applied). */
    public static android.graphics.Bitmap toBitmap(android.graphics.drawable.Drawable drawable, android.graphics.Bitmap.Config config, Object size, Object scale, boolean allowInexactSize) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), config);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The float rounded to the nearest int (halves up). */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /** The colour with its alpha scaled by factor. */
    public static int adjustAlpha(float factor, int color) {
        return android.graphics.Color.argb(roundToInt(android.graphics.Color.alpha(color) * factor), android.graphics.Color.red(color),
                android.graphics.Color.green(color), android.graphics.Color.blue(color));
    }

    /** emoji2's metadata read from a mapped emoji font (its reader is not in the project). */
    public static Object readMetadata(java.nio.ByteBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    /** Deletes the folder and everything in it; a missing folder is left as it is. */
    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    /** Moves source to target, replacing target. */
    public static void move(File source, File target) {
        if (!source.renameTo(target)) {
            throw new IllegalStateException("Could not move " + source + " to " + target);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Asks the user for one permission; the answer comes back with request code 198. */
    public static void requestPermission(android.app.Activity activity, String permission) {
        activity.requestPermissions(new String[]{permission}, 198);
    }
}
