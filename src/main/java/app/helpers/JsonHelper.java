/*
 * Compares two reflected types, returning true at once for the same object, and recursing through
 * array components so nested generic arrays are matched level by level.
 */
package app.helpers;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Objects;

/** Type equality for the JSON binding's reflected types: arrays by component, wildcards by bounds, other types by equals. */
public final class JsonHelper {
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        if (a instanceof GenericArrayType && b instanceof GenericArrayType) {
            return typesEqual(((GenericArrayType) a).getGenericComponentType(), ((GenericArrayType) b).getGenericComponentType());
        }
        if (a instanceof WildcardType && b instanceof WildcardType) {
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            // Bounds are compared element by element in order with equals, so bounds listed in
            // another order do not match.
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds()) && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        // Mixed kinds never match: a generic array paired with a plain Class array, or a wildcard
        // with any other kind, falls through to here and gives false.
        return !(a instanceof GenericArrayType) && !(a instanceof WildcardType) && Objects.equals(a, b);
    }
}
