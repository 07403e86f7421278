package app.features

/** Settings of the messaging features, as the client reported them. */
class FeatureSettings(@JvmField val multiConversations: Boolean)
