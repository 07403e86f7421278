// Stand-in for the crash reporter's SDK package (name, version) under its obfuscated name.
package io.sentry.protocol;

public class u_2 {
    public u_2(String name, String version) {
    }
}
