package recognition;

/** Options of one recognition: its mode (or a camera frame's parameters), the processing settings and the scenario config. */
public final class ScanOptions {
    public final Object mode;
    public final Object settings;
    public final Object config;

    public ScanOptions(Object mode, Object settings) {
        this(mode, settings, null);
    }

    public ScanOptions(Object mode, Object settings, Object config) {
        this.mode = mode;
        this.settings = settings;
        this.config = config;
    }
}
