package app.util6

import android.content.Context
import java.util.Locale

object TypeUtils {

    /**
     * The locale the context's resources use. A Chinese locale that names only its script gets the
     * country that script stands for (Traditional: TW, otherwise CN), so country-based checks see
     * a country.
     */
    @JvmStatic
    fun resolveChineseLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
        if (locale.language != "zh" || locale.country.isNotEmpty()) {
            return locale
        }
        val country = if (locale.script == "Hant") "TW" else "CN"
        return Locale.Builder().setLocale(locale).setRegion(country).build()
    }

    /**
     * [url] with a scheme: a link without one gets "https://", and a protocol-relative link
     * ("//host/path") gets "https:". Links that name a scheme are returned trimmed.
     */
    @JvmStatic
    fun normalizeUrlScheme(url: String): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.contains("://") -> trimmed
            else -> "https://$trimmed"
        }
    }

    /**
     * How alike [text] is to the search [query], from 0.0 (nothing alike) to 1.0 (the same, letter
     * case aside): one minus the edit distance divided by the longer length. The device lists sort
     * by it to put the closest product names first.
     */
    @JvmStatic
    fun similarity(text: String, query: String): Double {
        val a = text.lowercase(Locale.ROOT)
        val b = query.lowercase(Locale.ROOT)
        val longer = maxOf(a.length, b.length)
        if (longer == 0) {
            return 1.0
        }
        var previous = IntArray(b.length + 1) { it }
        var current = IntArray(b.length + 1)
        for (i in 1..a.length) {
            current[0] = i
            for (j in 1..b.length) {
                val cost = if (a[i - 1] == b[j - 1]) 0 else 1
                current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + cost)
            }
            val swap = previous
            previous = current
            current = swap
        }
        return 1.0 - previous[b.length].toDouble() / longer
    }
}
