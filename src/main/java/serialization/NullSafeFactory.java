package serialization;

/** A null-safe wrapper of a built-in type adapter. */
public class NullSafeFactory {
    public final TypeFactory delegate;
    public final int kind;

    public NullSafeFactory(TypeFactory delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
