// Stand-in for the emoji library's editable factory (one shared instance).
package emoji;

import android.text.Editable;

public class SpannableEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static SpannableEditableFactory instance;
    public static Class watcherClass;
}
