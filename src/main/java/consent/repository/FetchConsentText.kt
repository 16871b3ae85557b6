/*
 * Fetches consent text for a consent id in the user's locale. It sends the exact language-country
 * string together with a fallback tag picked from a fixed language table, then chooses one entry
 * from the returned list. A list with content becomes Success holding the chosen entry. A failed
 * response or an empty list becomes ErrorResult holding an IOException with the HTTP code and
 * message.
 */
package consent.repository

import app.consent2.ConsentRepository
import util.safeApiCall
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import logging.LogUtil

suspend fun ConsentTextRepository.fetchConsentText(locale: Locale, consentId: String): ConsentResult {
    return coroutineScope {
        safeApiCall("Error fetching consent text $consentId") {
            // Built directly from the locale parts: Locale("pt", "BR") gives "pt-BR", and a locale
            // with no country, such as Locale("de"), gives "de-".
            val fullLocale: String = locale.language + "-" + locale.country
            // The fallback tag depends only on the language, except for Portuguese and Chinese,
            // which branch on country. For example, zh-HK maps to zh-TW and pt-AO maps to pt-PT.
            // "in" and "iw" are the older codes that Java's Locale can report for Indonesian and
            // Hebrew, and "no" and "nb" both map to nb-NO. Any language not listed falls back to
            // en-US.
            val srcLangTag = when (locale.language) {
                "in" -> "in-ID"
                "iw" -> "iw-IL"
                "pt" -> {
                    when (locale.country) {
                        "BR" -> "pt-BR"
                        else -> "pt-PT"
                    }
                }
                "no" -> "nb-NO"
                "cs" -> "cs-CZ"
                "da" -> "da-DK"
                "de" -> "de-DE"
                "el" -> "el-GR"
                "en" -> "en-US"
                "es" -> "es-ES"
                "fi" -> "fi-FI"
                "fr" -> "fr-FR"
                "hr" -> "hr-HR"
                "hu" -> "hu-HU"
                "it" -> "it-IT"
                "ja" -> "ja-JP"
                "ko" -> "ko-KR"
                "ms" -> "ms-MY"
                "nb" -> "nb-NO"
                "nl" -> "nl-NL"
                "pl" -> "pl-PL"
                "ro" -> "ro-RO"
                "ru" -> "ru-RU"
                "sk" -> "sk-SK"
                "sl" -> "sl-SI"
                "sv" -> "sv-SE"
                "th" -> "th-TH"
                "tr" -> "tr-TR"
                "vi" -> "vi-VN"
                "zh" -> {
                    when (locale.country) {
                        "CN" -> "zh-CN"
                        else -> "zh-TW"
                    }
                }
                "ar" -> "ar-AE"
                else -> "en-US"
            }

            // The consent app delegate has to be initialized before the app id is read
            ConsentRepository.consentAppDelegate
            // fullLocale goes as the requested locale and srcLangTag as defaultLocale.
            val textResult = textStore.getConsentText(consentId, fullLocale, defaultLocale = srcLangTag, clientId = "YOUR_CONSENT_APP_ID")
            if (textResult.isSuccessful) {
                val textList = textResult.body()
                if (!textList.isNullOrEmpty()) {
                    val tag = "ConsentRepository"
                    val message = "getConsentText($consentId, $locale) successfully $textList"
                    if (!tag.isBlank() && !message.isBlank()) {
                        LogUtil.getLogger("GConsentLib").debug("$tag - $message")
                    }

                    // The response may hold several translations; the first one not in en-US is preferred
                    val consentText = run {
                        // A single entry is returned whatever its locale.
                        if (1 == textList.size) {
                            textList[0]
                        }
                        else
                            textList.firstOrNull { !it.locale.equals("en-US", ignoreCase = true) } ?: textList[0]
                    }

                    return@safeApiCall  Success(consentText)
                }
            }
            // Reached both for a non-successful response and for a successful response whose list
            // is null or empty.
            val errorMessage = "Error fetching consent text $consentId code[${textResult.code()}] ${textResult.message()}"
            val error = IOException(errorMessage)
            val tag = "ConsentRepository"
            if (!tag.isBlank()) LogUtil.getLogger("GConsentLib").error("$tag - ${error.toString()}")
            ErrorResult(error)
        }
    }
}
