package app.reader.model;

/** A certificate's validity: i is NotAfter, j is NotBefore. */
public final class Validity {
    public final int kind;
    public Object i;
    public Object j;

    public Validity(int kind) {
        this.kind = kind;
    }
}
