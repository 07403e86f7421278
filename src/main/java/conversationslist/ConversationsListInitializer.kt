/*
 * Builds the conversations list screen's dependency graph by hand from Dagger providers and
 * injects the resulting view model factory into the activity. It also copies the settings, colors
 * and feature flag manager from the parent component. The graph is built only when e_2.h() yields
 * a messaging component; otherwise the activity's fields are left as they were. In both cases
 * activity.m() runs last.
 */
package conversationslist

import android.support.v4.media.session.e_2
import bindings.ActivityBinding
import bindings.ModuleBinding
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import factories.ComponentFactory
import factories.SingletonFactory
import io.sentry.internal.debugmeta.c_2
import io.sentry.k1_2
import messaging.conversationlist.ConversationDependencyFactory
import messaging.conversationlist.ConversationProviderFactory
import moduleprovider.ModuleProvider
import screenmodule.ScreenModule
import uimodule.UiModule
import uistate.UiStateFactory
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class ConversationsListInitializer(
    private val activity: ConversationsListActivity
) {
    suspend fun initialize() {
        // The safe call means that a null result from h(), or a null component, skips injection
        // entirely.
        val messagingComponent = e_2.h()?.messagingComponent
        if (messagingComponent != null) {
            // Builds the screen's dependency graph and injects it into the activity
            val screenModule = ScreenModule(8)
            val uiModule = UiModule(8)
            val activityInstance = InstanceFactory.create(activity)
            // DoubleCheck.provider creates its instance lazily and caches it, so each binding
            // below is shared by every provider that depends on it.
            val screenModuleProvider = DoubleCheck.provider(c_2(screenModule))
            val screenModuleBindingProvider = DoubleCheck.provider(k1_2(screenModule))
            val moduleProvider = DoubleCheck.provider(ModuleProvider(12, screenModule))
            val activityBindingProvider = DoubleCheck.provider(ActivityBinding(screenModule, 8, activityInstance))
            val parent = messagingComponent.parent
            // Providers have to be built in dependency order, because each factory takes the
            // providers created above it as constructor arguments.
            val conversationProvider = DoubleCheck.provider(
                ConversationProviderFactory(parent.contextFactory, moduleProvider, activityBindingProvider, 0)
            )
            val componentFactory = ComponentFactory(parent.conversationKitProvider, 0)
            val moduleBindingProvider = DoubleCheck.provider(ModuleBinding(uiModule, 8, componentFactory))
            val uiStateProvider = DoubleCheck.provider(
                UiStateFactory(uiModule, parent.contextFactory, moduleBindingProvider)
            )
            // A second UiStateFactory wraps the first one's provider, and only this wrapper is
            // handed on to the dependency factory.
            val uiStateWrapperProvider = DoubleCheck.provider(UiStateFactory(uiModule, uiStateProvider))
            val dependencyProvider = DoubleCheck.provider(
                ConversationDependencyFactory(
                    parent.contextFactory,
                    conversationProvider,
                    parent.settingsFactory,
                    parent.serviceProvider,
                    uiStateWrapperProvider,
                    0
                )
            )
            val singletonProvider = DoubleCheck.provider(SingletonFactory.INSTANCE)
            // This is the same factory class as above, built with a different argument set and a
            // trailing 1 instead of 0. Its provider is the repository provider given to the view
            // model factory.
            val repositoryProvider = DoubleCheck.provider(
                ConversationDependencyFactory(
                    parent.dispatcherFactory,
                    screenModuleProvider,
                    screenModuleBindingProvider,
                    dependencyProvider,
                    singletonProvider,
                    1
                )
            )
            // Calling get() resolves the factory immediately, so the whole provider chain is
            // instantiated here rather than on first use.
            activity.h = DoubleCheck.provider(
                ConversationsListViewModelFactoryProvider(
                    screenModule,
                    parent.settingsFactory,
                    parent.serviceProvider,
                    parent.dispatcherFactory,
                    activityInstance,
                    repositoryProvider,
                    parent.themeFactory
                )
            ).get()
            activity.messagingSettings = parent.messagingSettings
            activity.userDarkColors = parent.userDarkColors
            activity.userLightColors = parent.userLightColors
            activity.featureFlagManager = parent.featureFlagManager
        }
        // This call runs whether or not injection happened.
        activity.m()
    }
}
