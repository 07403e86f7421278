package typeadapters;

/** An adapter factory for one type: the type, its adapter, and whether subtypes match too. */
public class TypeAdapterEntry {
    public final Class type;
    public final Object adapter;
    public final int kind;

    public TypeAdapterEntry(Class type, Object adapter, int kind) {
        this.type = type;
        this.adapter = adapter;
        this.kind = kind;
    }
}
