/*
 * Handles calls on a dynamically created proxy. A call to accept with exactly one argument that is
 * an instance of the provider's info class is passed to the callback; any other such call is
 * ignored and returns null.
 */
package app.window;

import app.layout.LayoutProvider;
import app.lang.WindowLayoutCallback;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The Consumer proxy's handler: hands each accepted layout info of the expected class to the callback. */
public final class LayoutListener implements InvocationHandler {
    public final WindowLayoutCallback callback;
    public final LayoutProvider provider;

    public LayoutListener(WindowLayoutCallback callback, LayoutProvider provider) {
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as equals and hashCode run on this handler itself.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (method.getName().equals("accept") && args != null && args.length == 1 && provider.infoClass.isInstance(args[0])) {
            callback.onLayoutInfo(args[0]);
        }
        return null;
    }
}
