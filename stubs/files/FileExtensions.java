// Kotlin's File.resolve under an obfuscated name, forwarding to it.
package files;

public class FileExtensions {
    public static java.io.File resolve(java.io.File file, String relative) {
        return kotlin.io.FilesKt.resolve(file, relative);
    }
}
