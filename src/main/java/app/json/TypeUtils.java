/*
 * canonicalize swaps array classes and other generic array or wildcard implementations for this
 * package's GenericArrayTypeImpl and WildcardTypeImpl; any other type is returned unchanged.
 */
package app.json;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/** The JSON binding's type helpers: canonical forms of array and wildcard types, a type's name, the not-primitive check. */
public final class TypeUtils {
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];

    public static Type canonicalize(Type type) {
        // Recurses on the component, so String[][] becomes a GenericArrayTypeImpl around a
        // GenericArrayTypeImpl around String.
        if (type instanceof Class && ((Class) type).isArray()) {
            return new GenericArrayTypeImpl(canonicalize(((Class) type).getComponentType()));
        }
        // Instances already of the package's own types are returned as they are, not wrapped
        // again.
        if (type instanceof GenericArrayType && !(type instanceof GenericArrayTypeImpl)) {
            return new GenericArrayTypeImpl(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof WildcardType && !(type instanceof WildcardTypeImpl)) {
            return new WildcardTypeImpl(((WildcardType) type).getUpperBounds(), ((WildcardType) type).getLowerBounds());
        }
        return type;
    }

    public static String typeToString(Type type) {
        // A Class gives its JVM name, so String[] prints as "[Ljava.lang.String;".
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    public static void checkNotPrimitive(Type type) {
        // int.class throws here, while Integer.class and int[].class pass.
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }
}
