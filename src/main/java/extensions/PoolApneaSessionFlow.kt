package extensions

/**
 * While on, the mini-dive map of a session marks each kept dive with its number besides the
 * entry and exit markers; while off, it shows only the entry and exit markers.
 */
object PoolApneaSessionFlow {
    val isEnabled: Boolean = true
}
