// A Dagger provider bound to the conversations-list activity.
package bindings;

public class ActivityBinding implements app.inject.Provider {
    public ActivityBinding(Object module, int kind, Object activity) {
    }

    @Override
    public Object get() {
        return null;
    }
}
