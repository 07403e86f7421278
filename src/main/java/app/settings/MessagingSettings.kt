package app.settings

/** What the messaging channel is called on its screens. */
class MessagingSettings(@JvmField val title: String, @JvmField val description: String)
