// Stand-in for a crash reporter piece under its obfuscated name (a: run with a value and a flag).
package io.sentry.android.core;

public class r_2 {
    public void a(Object value, boolean flag) {
    }
}
