// A Dagger provider bound to the conversations-list activity (gives the activity).
package bindings;

public class ActivityBinding implements app.inject.Provider {
    private final app.inject.Provider activity;

    public ActivityBinding(Object module, int kind, Object activity) {
        this.activity = (app.inject.Provider) activity;
    }

    @Override
    public Object get() {
        return activity.get();
    }
}
