package setup

/** The key of the messaging channel the screens talk to. */
class Credentials(@JvmField val channelKey: String)
