// Stand-in for the crash reporter's SDK version under its obfuscated name.
package io.sentry.protocol;

public class r_2 {
}
