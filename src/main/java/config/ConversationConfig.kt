package config

import app.conversation2.ConversationKitSettings

/** The app as the settings call describes it. */
class AppConfig(val id: String, val multiConvoEnabled: Boolean)

class Restrictions(val canUserCreateMoreConversations: Boolean)

/** The client's configuration: the app, what the user may do, and the server address. */
class ConversationConfig(
    val settings: ConversationKitSettings,
    val config: AppConfig,
    val restrictions: Restrictions,
    val baseUrl: String
) {
    val app get() = config
}

enum class ConversationType { PERSONAL }

/** A user logged in with a JWT. */
class JwtCredentials(val token: String)
