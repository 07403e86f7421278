// A dependency library's deferred provider (its delegate, the empty sentinel, a pending handler).
package components;

import inject.ValueProvider;

public class DeferredProvider {
    public static final Object EMPTY = new Object();
    public Object delegate = EMPTY;
    public Handler pendingHandler;

    /** Waits for the provider that is provided later. */
    public interface Handler {
        void handle(ValueProvider provider);
    }
}
