// The conversations-list screen's UI Dagger module.
package uimodule;

public class UiModule {
    public UiModule(int kind) {
    }
}
