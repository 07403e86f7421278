package model

/** A form's stored state: its id and status (an enum of three statuses). */
class FormEntry(@JvmField val formId: String, @JvmField val status: Enum<*>)
