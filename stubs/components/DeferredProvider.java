// A dependency library's deferred provider (its delegate, the empty sentinel, a pending handler).
package components;

public class DeferredProvider {
    public static final Object EMPTY = new Object();
    public Object delegate = EMPTY;
    public Object pendingHandler;
}
