package app.viewstate

/** Saved view state handed to a screen when it is recreated. */
class ViewState(@JvmField val values: Map<String, Any?>)
