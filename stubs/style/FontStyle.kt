// Stand-in for the UI kit's font styles, by label.
package style

enum class FontStyle(val label: String) { REGULAR("regular"), BOLD("bold"), ITALIC("italic") }
