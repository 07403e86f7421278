// The crash reporter's transport (l closes it within a timeout).
package io.sentry;

public class P_2 {
    public void l(long timeoutMillis) {
    }
}
