// Stand-in for the crash reporter's user under its obfuscated name.
package io.sentry.protocol;

public class E_2 {
}
