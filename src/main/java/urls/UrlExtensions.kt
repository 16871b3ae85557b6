package urls

import java.net.URL

/**
 * This text trimmed, with "https://" put in front when it names no scheme, so that "example.com"
 * becomes "https://example.com".
 */
fun String.normalizeUri(): String {
    val trimmed = trim()
    return if (trimmed.contains("://")) trimmed else "https://$trimmed"
}

/** The [URL] this text names, or null when it is not a valid URL. */
fun String.toUrl(): URL? = UrlUtils.toUrlOrNull(this)
