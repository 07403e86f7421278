// The crash reporter's no-op hub (a the instance).
package io.sentry;

public class B_2 implements H_2 {
    public static final B_2 a = new B_2();
}
