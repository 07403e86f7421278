// A Dagger provider of the conversations-list screen module's bindings.
package moduleprovider;

public class ModuleProvider implements app.inject.Provider {
    public ModuleProvider(int kind, Object module) {
    }

    @Override
    public Object get() {
        return null;
    }
}
