package app.features

/** Feature switches of the messaging screens; enabled turns attachments on, config picks the theme (0 system, 1 light, 2 dark). */
class FeatureFlagManager(@JvmField val enabled: Boolean, @JvmField val config: Int = 0)
