package app.features

/** Feature switches of the messaging screens; enabled turns attachments on. */
class FeatureFlagManager(@JvmField val enabled: Boolean)
