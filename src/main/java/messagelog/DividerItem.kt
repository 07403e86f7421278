package messagelog

/** A divider row of the message log, e.g. a day or the start of the unread messages. */
data class DividerItem(@JvmField val id: String, @JvmField val text: String) : ListItem {
    /** The divider's kind as the message log draws it: 1 a day, 2 the start of the unread messages. */
    @JvmField val type: Int = if (id == "unread") 2 else 1
}
