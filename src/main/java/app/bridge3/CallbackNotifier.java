/*
 * Delivers one stored value to a sink when run. Both mode branches do the same work: the value is
 * checked, turned into a string if it is a JSON object or array, and passed to sink.b exactly once
 * per run.
 */
package app.bridge3;

public final class CallbackNotifier implements Runnable {
    public final int mode;
    /**
     * Receives the result through b; it must not be null, or run throws before sending.
     */
    public final h6.g_2 sink;
    /**
     * May be null; it is fixed at construction and read on every run.
     */
    public final Object value;

    public CallbackNotifier(h6.g_2 sink, Object item, int mode) {
        this.mode = mode;
        this.sink = sink;
        this.value = item;
    }

    @Override
    public final void run() {
        Object result = null;
        switch (mode) {
            case 0:
                // Throws at once if sink is null, so nothing is sent.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sink, "$it");
                if (this.value != null) {
                    final Object value = this.value;
                    // json.JsonObject and json.JsonArray instances are sent in string form. Other values pass
                    // through unchanged, and a null value is sent as null.
                    if (value instanceof json.JsonObject || value instanceof json.JsonArray) {
                        result = value.toString();
                    } else {
                        result = value;
                    }
                }

                this.sink.b(result);
                break;

            // Any mode other than 0 lands here and repeats the mode 0 conversion unchanged.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sink, "$it");

                if (this.value != null) {
                    final Object value = this.value;
                    if (value instanceof json.JsonObject || value instanceof json.JsonArray) {
                        result = value.toString();
                    } else {
                        result = value;
                    }
                }

                this.sink.b(result);
                break;
        }
    }
}
