package app.background

import androidx.compose.ui.text.intl.Locale
import logging.logError
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.managers.BadgeTranslationManager.BadgePart
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * Holds the parsed translation map for the current locale; every read and write of the map goes
 * through translationsLock.
 */
object BadgeTranslationManager : BadgeTranslator {
    private const val TAG = "BadgeTranslationManager"

    private var translations: Map<String, String> = mapOf()
    private val translationsLock = ReentrantLock()

    val scope = CoroutineScope(SupervisorJob())
    private var translationJob: Job? = null
    private val jobLock = ReentrantLock()

    fun loadTranslations(localizationMap: String) {
        translationsLock.withLock {
            // Parse the localization strings into a map where the key is the string-id and the value is the translated string
            translations = localizationMap
                .split("\n")
                .mapNotNull {
                    // Lines without "=", blank ones included, are dropped; the value is only the
                    // text between the first and second "=", and a repeated key keeps its last
                    // value.
                    var split = it.split("=")
                    val key = split.getOrNull(0)?.trim()
                    val value = split.getOrNull(1)?.trim()
                    if (key != null && value != null) {
                        key to value
                    } else {
                        null
                    }
                }
                .associate { it }
        }
    }

    private fun localeSuffix(): String {
        // E.g. pt in region BR gives "_pt_BR", zh outside TW gives "_zh_CN", nb and nn give "_no",
        // and English gives no suffix.
        var suffix =  Locale.current.language.let {
            when (it) {
                "pt" -> if (Locale.current.region == "BR") "pt_BR" else it
                "zh" -> if (Locale.current.region == "TW") "zh_TW" else "zh_CN"
                "nb" -> "no"
                "nn" -> "no"
                else -> it
            }
        }

        if (suffix == "en") {
            suffix = ""
        } else {
            suffix = "_$suffix"
        }

        return suffix
    }

    private fun loadCachedTranslations(): LocalizationFile? {
        val badgeTranslations = PreferencesUtil.getStringPreference("badgeTranslationsKey", false)

        var cachedTranslations: LocalizationFile? = null
        if (badgeTranslations != null) {
            try {
                // A cache stored for another locale is ignored, so a language change does not
                // reuse strings of the old language.
                cachedTranslations = Json.decodeFromString(LocalizationFile.serializer(), badgeTranslations).takeIf { it.languageCode == localeSuffix() }
            } catch (ex: Exception) {
                logError("Failed to deserialize localization file ", ex, TAG, null)
            }
        }

        return cachedTranslations
    }

    /**
     * The localization file that the last fetch stored, or null when none is stored or it does not
     * parse.
     */
    fun loadLocalizationFile(): LocalizationFile? {
        val stored = PreferencesUtil.getStringPreference("badgeTranslationsKey", false) ?: return null
        return try {
            Json.decodeFromString(LocalizationFile.serializer(), stored)
        } catch (ex: Exception) {
            logError("Failed to deserialize localization file ", ex, TAG, null)
            null
        }
    }

    /** Loads the stored text and fetches newer text for the current locale when the server has it. */
    suspend fun applyTranslations(cached: LocalizationFile?) {
        BadgeTranslationFetcher(cached, localeSuffix()).fetch()
    }

    fun refreshTranslations() {
        // jobLock makes the active-job check and the launch one step, so concurrent callers start
        // at most one job.
        jobLock.withLock {
            // If an existing job is still active we don't need to start a new one
            translationJob?.takeIf { it.isActive }?.let { return }

            val localeSuffix = localeSuffix()
            val cachedTranslations = loadCachedTranslations()

            translationJob = scope.launch {
                // Load the cached translations if they were stored for the current locale
                cachedTranslations?.takeIf { it.languageCode == localeSuffix }?.localizedText?.let { loadTranslations(it) }
            }
        }
    }

    override fun translate(translationId: String?, badgePart: BadgePart): String? {
        // Try to get the translation for the passed translation-id
        val latestTranslations = translationsLock.withLock {
            translations
        }

        // The refresh runs asynchronously and is not awaited, so this call can still return null
        // while the map is empty.
        if (latestTranslations.isEmpty()) {
            refreshTranslations()
        }

        if (translationId == null) return null

        val localizedText = translationsLock.withLock {
            // E.g. translation key "name" and id "42" look up "name_42".
            val id = "${badgePart.translationKey}_$translationId"
            translations[id]
        }

        return localizedText
    }
}
