package theme

/** The colours the messaging screens are drawn in (held by the screen states; none read yet). */
class ColorTheme() {
    /** The theme's colours as the settings give them (text), in their order. */
    @JvmField var colors: List<String?> = emptyList()

    constructor(vararg colors: String?) : this() {
        this.colors = colors.toList()
    }

    companion object {
        /** The theme the screens are drawn in now. */
        @JvmField val current = ColorTheme()
    }
}
