package app.config

import setup.Credentials

/** How messaging was set up: the channel's credentials and the title its screens show. */
class MessagingConfig(@JvmField val credentials: Credentials, @JvmField val title: String)
