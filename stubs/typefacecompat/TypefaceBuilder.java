// Stand-in for androidx core's TypefaceCompat (its impl builds a typeface from fetched fonts).
package typefacecompat;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceBuilder {
    public static final TypefaceBuilder impl = new TypefaceBuilder();

    public Typeface createFromFonts(Context context, Object[] fonts, int style) {
        return null;
    }
}
