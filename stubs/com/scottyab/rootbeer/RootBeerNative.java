// Stand-in for the root checker's native library binding (a native .so, not served for this host):
// the library never loads here, so `a` is false and the native check is not run.
package com.scottyab.rootbeer;

public class RootBeerNative {
    /** Whether the native library loaded. */
    public static boolean a = false;

    public int checkForRoot(Object[] paths) {
        throw new UnsatisfiedLinkError("native root check not available");
    }

    public int setLogDebugMessages(boolean debug) {
        return 0;
    }
}
