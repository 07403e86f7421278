// Adapter: obfuscated name of kotlin.collections.CollectionsKt (arrayListOf).
package P6;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    /** arrayListOf */
    public static ArrayList K(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
