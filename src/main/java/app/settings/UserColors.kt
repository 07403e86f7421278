package app.settings

/** The colours the host picked for the messaging screens (ARGB), one set for light and one for dark mode. */
class UserColors(@JvmField val primaryColor: Int, @JvmField val onPrimaryColor: Int)
