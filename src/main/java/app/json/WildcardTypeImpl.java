/*
 * Represents a wildcard type with exactly one upper bound and at most one lower bound, both
 * canonicalized on construction. A lower bound forces the upper bound to be Object, so only "?
 * super X", "? extends X" and "?" can be built. Equality goes through JsonHelper.typesEqual
 * against any WildcardType.
 */
package app.json;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

import app.helpers.JsonHelper;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }
        // When a lower bound is present, the given upper bound must be Object.class exactly, and
        // the stored upper bound is set to Object.
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            TypeUtils.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = TypeUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        Objects.requireNonNull(upperBounds[0]);
        TypeUtils.checkNotPrimitive(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = TypeUtils.canonicalize(upperBounds[0]);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && JsonHelper.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[]{type};
        }
        return TypeUtils.EMPTY_TYPE_ARRAY;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    @Override
    public final int hashCode() {
        Type type = this.lowerBound;
        int hashCode = type != null ? type.hashCode() + 31 : 1;
        // Addition binds tighter than XOR, so this is (upper hash + 31) ^ lowerPart. With no lower
        // bound and an upper hash of 10, it gives 41 ^ 1 = 40.
        return this.upperBound.hashCode() + 31 ^ hashCode;
    }

    @Override
    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + TypeUtils.typeToString(type);
        }
        Type type2 = this.upperBound;
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + TypeUtils.typeToString(type2);
    }
}
