package builder;

import java.util.HashMap;

import theme.ColorKey;

/** The face screens' default style maps, filled by ViewModelHolder.initStyleStore. */
public final class StyleMapBuilder {
    public HashMap colors;
    public HashMap fonts;
    public HashMap images;
    public HashMap strings;
    public HashMap textSizes;
    public HashMap dimensions;
    public HashMap styles;

    /** A colour resource for the key, kept as a Long as ViewStyler reads it. */
    public void putColor(ColorKey key, int colorRes) {
        colors.put(key, Long.valueOf(colorRes));
    }
}
