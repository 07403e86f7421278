// A Dagger provider of the conversations-list UI module's bindings.
package bindings;

public class ModuleBinding implements app.inject.Provider {
    public ModuleBinding(Object module, int kind, Object component) {
    }

    @Override
    public Object get() {
        return null;
    }
}
