package zendesk.messaging.android.internal.conversationscreen.cache

/** The values typed so far into one form message (a is the form id, b field index to value). */
class StoredForm(@JvmField val a: String) {
    @JvmField val b: MutableMap<Int, String> = LinkedHashMap()
}

/** What the conversation screen keeps for one conversation: the composer draft b and form drafts c. */
data class StoredConversation(
    @JvmField val a: String,
    @JvmField val b: String = "",
    @JvmField val c: StoredForms = StoredForms()
)

/** The form drafts of a conversation by form id; without one form they are a new map. */
class StoredForms : LinkedHashMap<String, StoredForm>() {
    operator fun minus(formId: String) = StoredForms().also { forms -> forms.putAll(this); forms.remove(formId) }
}
