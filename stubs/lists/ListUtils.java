// Stand-in for the Kotlin runtime's listOf under the name the merged class uses.
package lists;

import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static List listOf(Object value) {
        return null;
    }
}
