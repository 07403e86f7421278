// Stand-in for the Kotlin runtime's setOf under the name the merged class uses.
package sets;

import java.util.Set;
import tuples.ValuePair;

public final class SetFactory {
    private SetFactory() {
    }

    public static Set setOf(ValuePair... values) {
        return null;
    }
}
