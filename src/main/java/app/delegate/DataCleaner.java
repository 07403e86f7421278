package app.delegate;

import java.io.File;

/** Deletes folders of temporary files. */
public class DataCleaner {
    /** Deletes the folder and everything in it; a missing folder is left as it is. */
    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    /** Moves source to target, replacing target. */
    public static void move(File source, File target) {
        target.delete();
        source.renameTo(target);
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
