package app.conversation.models.ui

/** A value typed into field index of a form. */
class FormField(@JvmField val index: Int, @JvmField val value: String)

/** The values typed so far into one form message, by field index. */
class FormData(@JvmField val formId: String, @JvmField val fields: Map<Int, FormField>)
