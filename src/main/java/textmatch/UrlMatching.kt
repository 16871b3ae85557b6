package textmatch

import java.util.Locale

/** Matching of links against the url patterns of the video platform configs. */
object UrlMatching {

    /** Whether [url] contains [pattern], ignoring case. */
    @JvmStatic
    fun matches(pattern: String, url: String): Boolean =
        url.lowercase(Locale.ROOT).contains(pattern.lowercase(Locale.ROOT))
}
