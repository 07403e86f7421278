package app.config

import setup.Credentials

/**
 * How messaging was set up: the channel's credentials, the title its screens show, and whether
 * the user may have several conversations (then messaging opens on the list of them).
 */
class MessagingConfig(@JvmField val credentials: Credentials, @JvmField val title: String, @JvmField val multiConversations: Boolean)
