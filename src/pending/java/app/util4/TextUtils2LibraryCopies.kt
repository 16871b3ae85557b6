// TextUtils2's copies of library internals, moved here unchanged: jsoup's connection setup (now
// the public org.jsoup.Jsoup.connect in TextUtils2), kotlin-reflect's ReflectProperties.lazySoft
// and jsoup's parser run under minified names (wh, org.jsoup.nodes.g). No file calls the last two.
// Kept out of the build.
package app.util4

import app.reflectcache.InitialValue
import app.urls.UrlNormalizer
import app.util7.ParamChecks
import app.util7.ResultHolder
import app.util7.UrlHolder
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL

object TextUtils2LibraryCopies {

    fun connect(url: String): ResultHolder {
        val normalized = UrlHolder()
        // u holds the same UrlHolder instance, so setting normalized.url below shows through the
        // returned holder.
        val u = ResultHolder().apply { urlHolder = normalized }
        // This runs before URL parsing, so an empty url never reaches URL().
        ParamChecks.checkNotEmptyNamed(url, "url")

        // Validate and normalize the input URL
        try {
            val purl = URL(url) // throws MalformedURLException
            normalized.url = UrlNormalizer(purl).normalizeUrl()
        } catch (e: MalformedURLException) {
            // A malformed URL is reported as an IllegalArgumentException
            throw IllegalArgumentException(
                "The supplied URL, '${url}', is malformed. " +
                        "Make sure it is an absolute URL, and starts with 'http://' or 'https://'. " +
                        "See https://jsoup.org/cookbook/extracting-data/working-with-urls",
                e,
            )
        }

        return u
    }

    /**
     * Wraps [initialValue] and [initializer] in a [ChartType].
     */
    fun lazySoftProperty(initialValue: InitialValue?, initializer: (() -> Any?)?): ChartType {
        // A null initializer is rejected with IllegalArgumentException, while initialValue may be
        // null.
        if (initializer == null) {
            throw IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be null")
        }
        return ChartType(initialValue, initializer)
    }

    fun parseDocument(html: String): org.jsoup.nodes.g {
        val treeBuilder = wh.d()
        val parser = wh.F_2(treeBuilder)

        val input = StringReader(html)
        treeBuilder.g(input, "", parser)

        treeBuilder.n()

        return treeBuilder.d
    }

}
