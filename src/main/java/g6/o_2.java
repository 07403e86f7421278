package g6;

/**
 * A check the code runs on a value whose result it ignores (the RFID screen's device-state
 * observer, the JSON constructor lookup of io.sentry.k1_2); the type it checked against is not in
 * the code, so any value passes.
 */
public final class o_2 {
    private o_2() {}

    public static void j(Object value) {
    }
}
