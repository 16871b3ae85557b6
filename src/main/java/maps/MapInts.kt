package maps

/**
 * The whole-number value stored under [key] in a settings map: a number is truncated, text is
 * parsed; a missing, null or unreadable value gives -1.
 */
fun getIntFromMap(key: String, map: Map<*, *>?): Int =
    when (val value = map?.get(key)) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: value.trim().toDoubleOrNull()?.toInt() ?: -1
        else -> -1
    }
