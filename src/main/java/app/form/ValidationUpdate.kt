package app.form

/** A value typed into field index of a form message. */
class ValidationUpdate(@JvmField val index: Int, @JvmField val value: String)
