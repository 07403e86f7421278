// Stand-in for a Kotlin collections helper under an obfuscated name: a one-element list.
package R2;

import java.util.Collections;
import java.util.List;

public final class e_2 {
    public static List y(Object element) {
        return Collections.singletonList(element);
    }
}
