// Stand-in for the UI kit's font host (its font manager prefetches the default fonts).
package components;

public class FontPrefetchHost {
    public final FontManager fontManager = new FontManager();

    /** The font manager. */
    public static class FontManager {
        public void prefetchDefaultFontManager() {
        }
    }
}
