// Stand-in for a UI kit rendering builder (merged class; kind 4 is the connection banner's) holding two values.
package pairs;

public final class PairBuilder {
    public final int kind;
    public Object first;
    public Object second;

    public PairBuilder(int kind) {
        this.kind = kind;
    }
}
