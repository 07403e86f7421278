package app.merge;

/** Merges the outputs of earlier work into one input; kind 0 lets later values overwrite earlier ones. */
public final class InputMerger {
    public final int kind;

    public InputMerger(int kind) {
        this.kind = kind;
    }
}
