package extensions

/** The list with the first item matching [predicate] replaced by [item], or with [item] added at the end. */
fun <T> List<T>.insert(item: T, predicate: (T) -> Boolean): List<T> {
    val index = indexOfFirst(predicate)
    return if (index < 0) this + item else toMutableList().also { it[index] = item }
}
