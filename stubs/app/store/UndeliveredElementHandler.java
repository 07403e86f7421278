// Stand-in for a channel's handler of elements not delivered (element, cause): it drops them.
package app.store;

public final class UndeliveredElementHandler implements kotlin.jvm.functions.Function2 {
    public static final UndeliveredElementHandler INSTANCE = new UndeliveredElementHandler();

    @Override
    public Object invoke(Object element, Object cause) {
        return kotlin.Unit.INSTANCE;
    }
}
