package typeadapters;

/** A merged adapter factory of the JSON binding; the kind picks its role. */
public class ValueTypeFactory {
    public final int kind;

    public ValueTypeFactory(int kind) {
        this.kind = kind;
    }
}
