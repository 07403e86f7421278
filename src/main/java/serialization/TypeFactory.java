package serialization;

/** A built-in type adapter of the JSON binding; the kind picks the type. */
public class TypeFactory {
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }
}
