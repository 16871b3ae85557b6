package app.dive.util3

/**
 * ConsumableValue is a wrapper around any value that should be consumed or handled only once;
 * [hasHandled] records whether it has been.
 */
data class ConsumableValue(
    val value: Any?,
    var hasHandled: Boolean = false
)
