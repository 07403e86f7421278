// A Dagger factory of the messaging client for the conversations-list screen.
package factories;

public class ComponentFactory implements app.inject.Provider {
    public ComponentFactory(Object provider, int kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
