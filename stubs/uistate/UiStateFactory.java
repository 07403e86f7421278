// A Dagger factory of the conversations-list screen's UI state.
package uistate;

public class UiStateFactory implements app.inject.Provider {
    public UiStateFactory(Object module, Object contextProvider, Object bindingProvider) {
    }

    public UiStateFactory(Object module, Object stateProvider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
