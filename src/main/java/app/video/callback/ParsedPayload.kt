package app.video.callback

/**
 * What a page request found: the address asked for (url), the address after redirects
 * (finalUrl), the page's HTML, its title and description, and the image URLs it names, the
 * preview image first.
 */
class ParsedPayload(
    val url: String? = null,
    val finalUrl: String = "",
    val html: String? = null,
    val title: String = "",
    val description: String? = null,
    val urlList: List<String>? = null,
)
