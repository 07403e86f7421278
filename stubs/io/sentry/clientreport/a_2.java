// Stand-in for the crash reporter's merged deserializer under its obfuscated name (kinds 8, 18, 20, 22) and its contexts reader.
package io.sentry.clientreport;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public static io.sentry.protocol.c_2 c(io.sentry.i0_2 reader, io.sentry.ILogger logger) {
        throw new UnsupportedOperationException();
    }
}
