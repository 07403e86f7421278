package theme

/** The colours the messaging screens are drawn in (held by the screen states; none read yet). */
class ColorTheme
