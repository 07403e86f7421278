// Stand-in for the crash reporter's debug meta under its obfuscated name.
package io.sentry.protocol;

public class d_2 {
}
