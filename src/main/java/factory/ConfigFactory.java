package factory;

/** Builder of match settings: the processing mode (code; 2 compares offline) and a flag. */
public final class ConfigFactory {
    public int code;
    public boolean enabled;
}
