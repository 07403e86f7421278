/*
 * Holds the context, client, settings, flag manager and scope that the messaging screens are built
 * from, and offers them through Providers and a Supplier. componentImpl and parent both return
 * this same component.
 */
package app.notifications

import android.content.Context
import app.conversation.MessagingStorage
import app.conversation2.ConversationKit
import app.features.FeatureFlagManager
import settings.MessagingSettings
import app.settings.UserColors
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope

/** What the messaging screens are built from once messaging is set up. */
class MessagingComponent(
    @JvmField val context: Context,
    @JvmField val conversationKit: ConversationKit,
    @JvmField val messagingSettings: MessagingSettings,
    @JvmField val featureFlagManager: FeatureFlagManager,
    @JvmField val sdkCoroutineScope: CoroutineScope
) {
    @JvmField val sdkConfig = messagingSettings
    /**
     * 0xFF1F73B7 is a Long literal above Int.MAX_VALUE, so toInt keeps its low 32 bits: a negative
     * Int that is an opaque ARGB colour.
     */
    @JvmField val primaryStyle = UserColors(0xFF1F73B7.toInt(), 0xFFFFFFFF.toInt())
    @JvmField val secondaryStyle = UserColors(0xFF5293C7.toInt(), 0xFF000000.toInt())
    /**
     * MessagingStorage.shared is read on each get, not when the component is built.
     */
    @JvmField val messagingStorageProvider = Supplier { MessagingStorage.shared }
    val componentImpl get() = this

    /** The providers a screen's graph takes from this component (ConversationsListInitializer). */
    val parent get() = this
    @JvmField val contextFactory = app.inject.Provider { context }
    @JvmField val conversationKitProvider = app.inject.Provider { conversationKit }
    @JvmField val serviceProvider = app.inject.Provider { conversationKit }
    @JvmField val settingsFactory = app.inject.Provider { messagingSettings }
    @JvmField val dispatcherFactory = app.inject.Provider { kotlinx.coroutines.Dispatchers.IO }
    /**
     * Each run of this lambda builds a new ColorTheme, unlike the other providers, which return
     * objects already held.
     */
    @JvmField val themeFactory = app.inject.Provider { theme.ColorTheme() }
    val userLightColors get() = primaryStyle
    val userDarkColors get() = secondaryStyle
}
