package app.video.page

/**
 * The page a video lookup reads: the url it was asked for, and [finalUrl], the address that is
 * fetched (https is assumed when the url has no scheme).
 */
class PageSource(val url: String) {
    val finalUrl: String
        get() = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
}
