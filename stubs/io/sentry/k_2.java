// The crash reporter's client (g captures an item).
package io.sentry;

public class k_2 {
    public void g(T_2 item) {
    }
}
