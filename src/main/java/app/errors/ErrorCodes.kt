package app.errors

import app.common.provider.IntegerProvider
import web.UrlSource

/**
 * The status code that [e] or one of its causes carries (the first [IntegerProvider] in the chain
 * with a value), or null when none carries one.
 */
fun findErrorCode(e: Throwable): Int? {
    var current: Throwable? = e
    while (current != null) {
        (current as? IntegerProvider)?.value()?.let { return it }
        current = current.cause
    }
    return null
}

/** The URL that [e] or one of its causes failed on (the first [UrlSource] in the chain with one), or null. */
fun findErrorUrl(e: Throwable): String? {
    var current: Throwable? = e
    while (current != null) {
        (current as? UrlSource)?.url?.let { return it }
        current = current.cause
    }
    return null
}
