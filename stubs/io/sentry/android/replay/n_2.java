// Stand-in for the crash reporter's replay hint under its obfuscated name.
package io.sentry.android.replay;

public class n_2 {
}
