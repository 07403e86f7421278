package emoji;

import emojifont.FontMetadataLoader;

/** The emoji setup that loads its font through a font provider request. */
public class FontRequestConfig {
    public final FontMetadataLoader loader;

    public FontRequestConfig(FontMetadataLoader loader) {
        this.loader = loader;
    }
}
