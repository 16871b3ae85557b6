package urls

import java.net.MalformedURLException
import java.net.URL

/** URL helpers. */
object UrlUtils {
    /** The [URL] that [value] names, or null when it is not a valid URL. */
    @JvmStatic
    fun toUrlOrNull(value: String): URL? =
        try {
            URL(value)
        } catch (e: MalformedURLException) {
            null
        }
}
