// A Dagger provider of the conversations-list screen's view model factory: the factory builds the view model from
// the given providers (settings, client, IO dispatcher, repository, theme).
package conversationslist;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class ConversationsListViewModelFactoryProvider implements app.inject.Provider {
    private final Provider settingsProvider, serviceProvider, dispatcherProvider, repositoryProvider, themeProvider;

    /**
     * The module and activity provider go unused in this stub, which builds the view model itself;
     * a Dagger-generated provider instead calls its module's provider method with them.
     */
    public ConversationsListViewModelFactoryProvider(Object module, Object settingsProvider, Object serviceProvider, Object dispatcherProvider,
            Object activityProvider, Object repositoryProvider, Object themeProvider) {
        this.settingsProvider = (Provider) settingsProvider;
        this.serviceProvider = (Provider) serviceProvider;
        this.dispatcherProvider = (Provider) dispatcherProvider;
        this.repositoryProvider = (Provider) repositoryProvider;
        this.themeProvider = (Provider) themeProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ConversationsListViewModel((settings.MessagingSettings) settingsProvider.get(),
                        (theme.ColorTheme) themeProvider.get(), (app.conversation2.ConversationKit) serviceProvider.get(),
                        new SavedStateHandle(), (CoroutineDispatcher) dispatcherProvider.get(), Dispatchers.getDefault(),
                        (messaging.conversationlist.ConversationRepository) repositoryProvider.get(),
                        new runtime.VisibleScreenTracker(), new featureflags.FeatureFlagManager(true, true));
            }
        };
    }
}
