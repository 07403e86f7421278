package messagelog

/** A divider row of the message log, e.g. a day or the start of the unread messages. */
data class DividerItem(@JvmField val id: String, @JvmField val text: String)
