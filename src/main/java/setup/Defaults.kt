package setup

import diagnostics.Logger

/** The messaging screens' defaults: their logger and the colour used where the host set none. */
object Defaults {
    @JvmField val logger = Logger("Messaging")
    @JvmField val color = 0xFF1F73B7.toInt()
}
