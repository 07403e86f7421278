package text

object TextBuilder {
    /** Checks an enum-like int parameter the Kotlin way (it must be set, i.e. not 0). */
    @JvmStatic
    fun require(value: Int, name: String) {
        require(value != 0) { "Parameter specified as non-null is null: $name" }
    }
}
