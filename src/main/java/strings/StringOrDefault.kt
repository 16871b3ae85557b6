package strings

/**
 * The value as text, or the "--" placeholder that stands for a missing value.
 */
fun Any?.stringOrDefault(): String = this?.toString() ?: "--"
