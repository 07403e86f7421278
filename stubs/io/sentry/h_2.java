// Stand-in for the crash reporter's data category under its obfuscated name.
package io.sentry;

public class h_2 {
}
