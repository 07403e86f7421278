// Stand-in for the crash reporter's merged deserializer under its obfuscated name (kind 0: the user).
package io.sentry.protocol;

public class D_2 {
    public final int kind;

    public D_2(int kind) {
        this.kind = kind;
    }
}
