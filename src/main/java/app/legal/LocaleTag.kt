package app.legal

import java.util.Locale

/**
 * The locales in which the legal documents can be shown, by country and language. The locale
 * list (LegalLocalesFragment) shows [displayName] sorted by [countryName]; the document URLs take
 * one of the tags below (buildLegalUrl picks which one per document).
 */
enum class LocaleTag(
    val countryName: String,
    private val language: String,
    private val country: String
) {
    AU("Australia", "en", "AU"),
    AT("Austria", "de", "AT"),
    BE_FR("Belgium", "fr", "BE"),
    BE_NL("Belgium", "nl", "BE"),
    BR("Brazil", "pt", "BR"),
    CA_EN("Canada", "en", "CA"),
    CA_FR("Canada", "fr", "CA"),
    CN("China", "zh", "CN"),
    DK("Denmark", "da", "DK"),
    FI("Finland", "fi", "FI"),
    FR("France", "fr", "FR"),
    DE("Germany", "de", "DE"),
    IT("Italy", "it", "IT"),
    JP("Japan", "ja", "JP"),
    KR("Korea", "ko", "KR"),
    MX("Mexico", "es", "MX"),
    NL("Netherlands", "nl", "NL"),
    NZ("New Zealand", "en", "NZ"),
    NO("Norway", "nb", "NO"),
    PL("Poland", "pl", "PL"),
    PT("Portugal", "pt", "PT"),
    ES("Spain", "es", "ES"),
    SE("Sweden", "sv", "SE"),
    CH_DE("Switzerland", "de", "CH"),
    CH_FR("Switzerland", "fr", "CH"),
    TW("Taiwan", "zh", "TW"),
    GB("United Kingdom", "en", "GB"),
    US("United States", "en", "US");

    /** The language in its own words, e.g. "Deutsch". */
    val languageName: String
        get() = Locale(language, country).getDisplayLanguage(Locale(language, country))

    /** The row text of the locale list, e.g. "Switzerland - Deutsch". */
    val displayName: String
        get() = "$countryName - $languageName"

    /** BCP 47 tag, e.g. "de-CH". */
    val primaryTag: String
        get() = "$language-$country"

    val fallbackTag: String?
        get() = primaryTag

    /** The tag in the "de_CH" form. */
    val alternateTag: String?
        get() = "${language}_$country"

    /** The language alone, e.g. "de". */
    val languageTag: String?
        get() = language

    val regionTag: String?
        get() = primaryTag

    /** The tag with the script for Chinese (zh-Hans-CN, zh-Hant-TW); the primary tag otherwise. */
    val scriptTag: String?
        get() = when (this) {
            CN -> "zh-Hans-CN"
            TW -> "zh-Hant-TW"
            else -> primaryTag
        }

    val omtTag: String?
        get() = alternateTag

    val liveTrackTag: String?
        get() = alternateTag

    companion object {
        /**
         * The entry for [locale]: the same language and country, else the first with the same
         * country, else the first with the same language, else [US].
         */
        @JvmStatic
        fun findCountryByLocale(locale: Locale): LocaleTag {
            val entries = values()
            return entries.firstOrNull { it.language == locale.language && it.country == locale.country }
                ?: entries.firstOrNull { it.country == locale.country }
                ?: entries.firstOrNull { it.language == locale.language }
                ?: US
        }
    }
}
