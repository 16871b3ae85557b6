package extensions

/**
 * The string as an Int, or null when it is not a number. Numbers parsed from JSON into maps are
 * Doubles, so "12.0" gives 12 (the fraction is dropped).
 */
fun String?.toSafeInt(): Int? = this?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

/** The string, or null when it is null or blank. */
fun String?.safeValue(): String? = this?.takeIf { it.isNotBlank() }
