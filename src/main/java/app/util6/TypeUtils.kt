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
}
