// A Dagger provider of the conversations-list screen's view model factory.
package conversationslist;

public class ConversationsListViewModelFactoryProvider implements app.inject.Provider {
    public ConversationsListViewModelFactoryProvider(Object module, Object settingsProvider, Object serviceProvider, Object dispatcherProvider,
            Object activityProvider, Object repositoryProvider, Object themeProvider) {
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory get() {
        return null;
    }
}
