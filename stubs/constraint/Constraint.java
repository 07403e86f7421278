// Stand-in for ConstraintLayout's constraint of one view (its view id, layout, transform, property set, motion, custom attributes).
package constraint;

import android.content.Context;
import android.util.AttributeSet;
import java.util.HashMap;

public class Constraint {
    public int viewId;
    public final Layout layout = new Layout();
    public final Part transform = new Part();
    public final Part propertySet = new Part();
    public final Part motion = new Part();
    public final HashMap<String, ConstraintAttribute> customAttributes = new HashMap<>();

    /** A part read from attributes. */
    public static class Part {
        public void load(Context context, AttributeSet attrs) {
        }
    }

    /** The layout part. */
    public static class Layout extends Part {
        public boolean isGuideline;
        public int helperType;
    }
}
