// The image loader's disk cache directory key.
package bytes;

public class CacheKeys {
    public static final String DIRECTORY = "directory";
}
