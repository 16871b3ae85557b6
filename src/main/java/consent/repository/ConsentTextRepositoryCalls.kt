package consent.repository

import app.consent2.ConsentRepository
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import java.io.IOException
import kotlinx.coroutines.withContext
import java.util.Locale

// The suspend calls of ConsentTextRepository under the names its Kotlin callers use. The class is
// Java and cannot declare suspend functions, so they stand here as extensions; like its own
// fetchConsentTextForLocale and fetchConsentTexts, each runs on the io dispatcher from config.

suspend fun ConsentTextRepository.getConsentFeature(feature: ConsentFeature): ConsentResult =
    withContext(config.io) { fetchConsentFeatureWrapper(feature) }

suspend fun ConsentTextRepository.fetchConsent(consentType: ConsentTypeId): ConsentResult =
    withContext(config.io) { fetchConsentWrapper(consentType) }

/**
 * Fetches the consent of [consentType] (which stores it) and answers the stored ConsentStatus, as
 * ConsentRepository.refreshConsentFor reads it; a stored consent without a known option or source
 * is a failure.
 */
suspend fun ConsentTextRepository.fetchConsentStatus(consentType: ConsentTypeId): ConsentResult =
    when (val result = fetchConsent(consentType)) {
        is Success -> ConsentRepository.getConsentPrefs().getConsentStatus(consentType)?.let { Success(it) }
            ?: ErrorResult(IOException("Unknown consent status for $consentType"))
        else -> result
    }

suspend fun ConsentTextRepository.fetchConsentTextForLocale(consentKey: String, locale: Locale): ConsentResult =
    withContext(config.io) { FetchConsentTextAction(consentKey, locale, this@fetchConsentTextForLocale)(this) }

suspend fun ConsentTextRepository.fetchDeviceUsageUpload(): ConsentResult =
    withContext(config.io) { FetchDeviceUploadConsentWrapper(this@fetchDeviceUsageUpload)(this) }

suspend fun ConsentTextRepository.fetchConsentTexts(canUpload: Boolean, force: Boolean): ConsentResult =
    withContext(config.io) { UpdateDeviceUploadConsentWrapper(force, this@fetchConsentTexts, canUpload) }

suspend fun ConsentTextRepository.updateConsentForFeature(
    consentType: ConsentTypeId,
    option: ConsentUserOption,
    consentText: ConsentTextDTO,
): ConsentResult =
    withContext(config.io) { UpdateConsentWrapper(consentType, option, this@updateConsentForFeature, consentText) }

suspend fun ConsentTextRepository.fetchConsentFeatureOptInAndUpdate(feature: ConsentFeature): ConsentResult =
    withContext(config.io) { OptInFeatureWrapper(feature, this@fetchConsentFeatureOptInAndUpdate)(this) }

suspend fun ConsentTextRepository.fetchConsentFeatureOptOutAndUpdate(feature: ConsentFeature): ConsentResult =
    withContext(config.io) { OptOutFeatureWrapper(feature, this@fetchConsentFeatureOptOutAndUpdate)(this) }
