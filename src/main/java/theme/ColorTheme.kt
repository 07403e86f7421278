package theme

/** The colours the messaging screens are drawn in (held by the screen states; none read yet). */
class ColorTheme {
    companion object {
        /** The theme the screens are drawn in now. */
        @JvmField val current = ColorTheme()
    }
}
