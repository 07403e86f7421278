package app.window;

import java.lang.reflect.Method;

/** A window layout listener added by reflection: the remove method, the receiver and the listener. */
public final class ListenerRegistration {
    public final Method removeMethod;
    public final Object receiver;
    public final Object listener;

    public ListenerRegistration(Method removeMethod, Object receiver, Object listener) {
        this.removeMethod = removeMethod;
        this.receiver = receiver;
        this.listener = listener;
    }
}
