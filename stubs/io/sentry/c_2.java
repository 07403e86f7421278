// Stand-in for the crash reporter's merged deserializer under its obfuscated name (kind 0: breadcrumbs).
package io.sentry;

public class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
