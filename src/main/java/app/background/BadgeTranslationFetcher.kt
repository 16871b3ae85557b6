/*
 * Keeps badge translation strings current for one language. Any cached copy is loaded into
 * BadgeTranslationManager at once. A version request then compares the server's Last-Modified
 * header with the cached date, and only a mismatch or a missing cache leads to a full download. A
 * downloaded body is loaded into the manager and saved to preferences as a JSON LocalizationFile,
 * which a later run can pass back in as the cache.
 */
package app.background

import app.preferences.PreferencesUtil
import app.dive.util3.AppLogger
import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.network.gc.api.WebTranslationsAPI
import kotlinx.serialization.json.Json

class BadgeTranslationFetcher(
    private val cached: LocalizationFile?,
    private val languageCode: String
) {
    suspend fun fetch() {
        try {
            val theCached = cached
            if (theCached != null) {
                BadgeTranslationManager.loadTranslations(theCached.localizedText)
                val versionResponse = WebTranslationsAPI.getBadgeTranslationVersion(languageCode)
                val okHttpResponse = versionResponse.raw()
                // A failed version check ends here, so the cached strings that were already loaded
                // stay in use.
                if (!okHttpResponse.isSuccessful) return
                val modified = okHttpResponse.headers["Last-Modified"]
                // If both the header and the cached date are null, they still count as a match, so
                // a cache saved without the header stays valid for as long as the server also
                // omits it.
                if (modified == theCached.updatedDate && theCached.languageCode == languageCode) {
                    AppLogger.info2("BadgeTranslationManager", "Valid cached badges strings")
                    return
                }
            }
            AppLogger.info2("BadgeTranslationManager", "Fetching new badge strings")
            val response = WebTranslationsAPI.getBadgeTranslations(languageCode)
            val localizedText: String? = response.body()
            val okHttpResponse = response.raw()
            if (!okHttpResponse.isSuccessful || localizedText == null) {
                AppLogger.warn2("BadgeTranslationManager", "Failed to fetch badge translations: " + response.errorBody(), null)
            } else {
                BadgeTranslationManager.loadTranslations(localizedText)
                val headers = okHttpResponse.headers
                val updatedDate = headers["Last-Modified"]
                val localizationFile = LocalizationFile(localizedText, updatedDate, languageCode)
                val jsonString = Json.encodeToString(LocalizationFile.serializer(), localizationFile)
                PreferencesUtil.putStringPreference("badgeTranslationsKey", jsonString, false)
            }
        } catch (e: Exception) {
            ConstantMappers.logError("Failed to fetch badge translations: ", e, "BadgeTranslationManager", null)
        }
    }
}
