// Stand-in for the crash reporter's replay type under its obfuscated name.
package io.sentry;

public enum D1_2 {
    SESSION,
    BUFFER
}
