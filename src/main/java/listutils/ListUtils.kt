package listutils

/**
 * The same elements in the same cyclic order, rotated so that [first] comes first: for a week
 * Monday..Sunday, startingFrom(Sunday) gives Sunday, Monday, ..., Saturday. A list without
 * [first] is returned unchanged.
 */
fun <T> List<T>.startingFrom(first: T): List<T> {
    val start = indexOf(first)
    if (start <= 0) {
        return this
    }
    return subList(start, size) + subList(0, start)
}
