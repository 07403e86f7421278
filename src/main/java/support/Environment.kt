package support

import java.io.File

/** Clock and working folder of the messaging client. */
class Environment(val directory: File) {
    fun now(): Double = System.currentTimeMillis() / 1000.0
}
