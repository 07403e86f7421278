package items

import json.JsonFieldReader

/** Someone (user) is typing. */
data class TypingIndicator(@JvmField val user: String) : JsonFieldReader(), messagelog.ListItem

/** Nobody is typing. */
class TypingIndicatorNone private constructor() : JsonFieldReader() {
    companion object {
        @JvmField val NONE = TypingIndicatorNone()
    }
}
