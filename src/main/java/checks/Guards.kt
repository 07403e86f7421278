/*
 * Returns the value unchanged, or throws IllegalArgumentException when it is null.
 */
package checks

object Guards {
    fun <T> checkNotNull(value: T?): T = requireNotNull(value)
}
