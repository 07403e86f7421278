package app.types;

/** The names of the network types work can require; a type is 1-based (1 = NOT_REQUIRED). */
public final class NetworkTypes {
    private static final String[] NAMES = {"NOT_REQUIRED", "CONNECTED", "UNMETERED", "NOT_ROAMING", "METERED", "TEMPORARILY_UNMETERED"};

    private NetworkTypes() {
    }

    public static String nameOf(int type) {
        return type == 0 ? "null" : NAMES[type - 1];
    }
}
