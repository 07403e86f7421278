// Stand-in for the crash reporter's discard reason under its obfuscated name.
package io.sentry.clientreport;

public class d_2 {
}
