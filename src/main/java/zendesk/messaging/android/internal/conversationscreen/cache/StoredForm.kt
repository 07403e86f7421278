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
) {
    companion object {
        /** A copy taking the arguments whose bit (1 for b, 2 for c) is clear in mask. */
        @JvmStatic
        fun a(p: StoredConversation, b: String?, c: StoredForms?, mask: Int) =
            StoredConversation(p.a, if (mask and 1 == 0) b!! else p.b, if (mask and 2 == 0) c!! else p.c)
    }
}

/** The form drafts of a conversation by form id; without one form they are a new map. */
class StoredForms : LinkedHashMap<String, StoredForm>() {
    operator fun minus(formId: String) = StoredForms().also { forms -> forms.putAll(this); forms.remove(formId) }
}
