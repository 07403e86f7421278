// Stand-in for the crash reporter's request under its obfuscated name.
package io.sentry.protocol;

public class n_2 {
}
