/*
 * Serializable record of cached badge text, its Last-Modified value and its language, stored as
 * JSON in preferences.
 */
package app.background

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garmin.android.apps.dive.managers.BadgeTranslationManager.LocalizationFile")
data class LocalizationFile(
    val localizedText: String,
    val updatedDate: String?,
    val languageCode: String
)
