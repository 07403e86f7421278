// Stand-in for the crash reporter's replay event (i: its timestamp) under its obfuscated name.
package io.sentry.rrweb;

public class b_2 {
    public long i;
}
