package typeadapters;

/** An adapter factory for a primitive and its boxed type (or for one adapter alone). */
public class PrimitiveTypeEntry {
    public final Class primitiveType;
    public final Class boxedType;
    public final serialization.TypeFactory adapter;

    public PrimitiveTypeEntry(Class primitiveType, Class boxedType, serialization.TypeFactory adapter) {
        this.primitiveType = primitiveType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    public PrimitiveTypeEntry(serialization.TypeFactory adapter) {
        this(null, null, adapter);
    }
}
