// The crash reporter's platform check (a: running on an emulator).
package io.sentry.util;

public class e_2 {
    public static boolean a;
}
