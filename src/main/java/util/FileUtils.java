/*
 * Reports whether anything, file or directory, exists at a given path.
 */
package util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
