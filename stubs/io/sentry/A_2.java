// The crash reporter's holder of its options (a).
package io.sentry;

public class A_2 {
    public SentryOptions a;
}
