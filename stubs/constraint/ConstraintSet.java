// Stand-in for ConstraintLayout's constraint set as the merged XML loader uses it (its constraints by view id).
package constraint;

import android.content.Context;
import android.util.AttributeSet;
import java.util.HashMap;

public class ConstraintSet {
    public final HashMap<Integer, Constraint> constraints = new HashMap<>();

    public static Constraint createConstraint(Context context, AttributeSet attrs, boolean override) {
        throw new UnsupportedOperationException();
    }
}
