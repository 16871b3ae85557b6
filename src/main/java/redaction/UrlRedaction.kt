package redaction

/**
 * The URL for logging: scheme, host and path stay, and each query value becomes "<redacted>",
 * since query values may carry tokens or ids.
 */
fun String.redactUrl(): String {
    val queryStart = indexOf('?')
    if (queryStart < 0) return this
    val query = substring(queryStart + 1).split('&').joinToString("&") { param ->
        val eq = param.indexOf('=')
        if (eq < 0) param else param.substring(0, eq + 1) + "<redacted>"
    }
    return substring(0, queryStart + 1) + query
}
