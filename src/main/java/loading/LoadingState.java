package loading;

/** The screen's loading indicator: its colour attribute and whether it shows. */
public final class LoadingState {
    public final int colorAttr;
    public final boolean loading;

    public LoadingState(int colorAttr, boolean loading) {
        this.colorAttr = colorAttr;
        this.loading = loading;
    }
}
