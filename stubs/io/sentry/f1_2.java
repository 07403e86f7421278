// Stand-in for the crash reporter's envelope item under its obfuscated name.
package io.sentry;

public class f1_2 {
}
