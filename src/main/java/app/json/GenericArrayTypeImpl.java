/*
 * Represents an array type whose component is canonicalized through TypeUtils on construction.
 * Equality is delegated to JsonHelper.typesEqual against any GenericArrayType, hashing uses only
 * the component, and toString appends "[]" to the component's name.
 */
package app.json;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

import app.helpers.JsonHelper;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = TypeUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GenericArrayType) && JsonHelper.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }
}
