package app.layout;

/** The class a window layout info must be an instance of. */
public final class LayoutProvider {
    public final Class infoClass;

    public LayoutProvider(Class infoClass) {
        this.infoClass = infoClass;
    }
}
