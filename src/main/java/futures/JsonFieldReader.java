package futures;

/** Hands a call's completer to its runnable at once. */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static void execute(Runnable runnable) {
        runnable.run();
    }
}
