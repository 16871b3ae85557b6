package app.consent2

import app.consent3.ConsentPrefsStore
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.AccountDeviceSyncDTO
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentFeature
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import consent.repository.Success
import consent.repository.fetchConsent
import consent.repository.fetchConsentFeatureOptInAndUpdate
import consent.repository.fetchConsentFeatureOptOutAndUpdate
import consent.repository.fetchConsentTextForLocale
import consent.repository.fetchConsentTexts
import consent.repository.fetchDeviceUsageUpload
import consent.repository.getConsentFeature
import consent.repository.updateConsentForFeature
import app.dive.helpers.ActionDispatcher.Companion.createConsentService
import consent2.ConsentSettings
import java.util.Locale

/**
 * Manages user consent and preferences for data sync, coordinating API calls and storage.
 */
object ConsentRepository {
    internal lateinit var consentPrefs: ConsentPrefsStore
    private lateinit var consentApi: ConsentSettings

    fun getConsentPrefs(): ConsentPrefsStore = consentPrefs

    /** The app's delegate given to initialize; reading it before initialize throws. */
    val consentAppDelegate: ConsentAppDelegate get() = consentApi

    /**
     * Must run before any other member; until then getConsentPrefs and any branch reading it throw
     * UninitializedPropertyAccessException. A repeat call replaces the prefs store with a new one.
     */
    fun initialize(consentSdk: ConsentSettings) {
        this.consentPrefs = ConsentPrefsStore(0)
        this.consentApi = consentSdk
    }

    /** Fetch a single consent feature from the consent API. */
    suspend fun refreshConsent(
        feature: ConsentFeature,
        useLocalIfNoConnection: Boolean,
    ): ConsentStatus? {
        // The service call only signals the outcome; on success the status comes from the local
        // prefs store, not from the response.
        val service = createConsentService()
       return when (service.getConsentFeature(feature)) {
            is Success -> getConsentPrefs().getConsentStatus(feature.consentTypeId)
            else -> if (useLocalIfNoConnection) {
                getConsentPrefs().getConsentStatus(feature.consentTypeId)
            } else {
                null
            }
        }
    }

    /** Refresh settings and texts from remote, falling back to local if offline. */
    suspend fun refreshConsentFor(
        consentType: ConsentTypeId,
        useLocalIfNoConnection: Boolean
    ): ConsentStatus? {

        val service = createConsentService()
        return when (service.fetchConsent(consentType)) {
            is Success -> getConsentPrefs().getConsentStatus(consentType)
            else -> if (useLocalIfNoConnection) {
                getConsentPrefs().getConsentStatus(consentType)
            } else {
                null
            }
        }
    }

    /** Fetch consent text for a given consent type/locale; null if unavailable offline. */
    suspend fun fetchConsentText(
        consentType: ConsentTypeId,
        locale: Locale
    ): ConsentTextDTO? {
        val service = createConsentService()
        // The service takes the type's value string.
        return when (val result = service.fetchConsentTextForLocale(consentType.value, locale)) {
            is Success -> result.data as ConsentTextDTO
            else -> null
        }
    }

    /** fetch data upload settings if online, otherwise return null */
    suspend fun fetchSyncEnabled(): Boolean? {
        val service = createConsentService()
        // Null means the request failed, so callers can tell it apart from a false setting.
        return when (val result = service.fetchDeviceUsageUpload())
        {
            is Success -> (result.data as AccountDeviceSyncDTO).value
            else -> null
        }

    }

    /** opt in to this feature */
     suspend fun optIn(
        consentType: ConsentTypeId,
        consentTextDto: ConsentTextDTO
    ) : ConsentStatus? {
        val service = createConsentService()
        // Null means the update failed, and local status is then not read.
        return when (service.updateConsentForFeature(
            consentType,
            ConsentUserOption.OPT_IN,
            consentTextDto
        )) {
            is Success -> getConsentPrefs().getConsentStatus(consentType)
            else -> { null}
        }
    }

    /** check opt in status for this feature */
    suspend fun checkConsentStatus(feature: ConsentFeature) : ConsentStatus? {
        val service = createConsentService()
        return when (service.fetchConsentFeatureOptInAndUpdate(feature)) {
            is Success -> getConsentPrefs().getConsentStatus(feature.consentTypeId)
            else -> {null}
        }
    }

    /** check opt out status for this feature */
    suspend fun checkSyncStatus(feature: ConsentFeature) : ConsentStatus? {
        val service = createConsentService()
        // Same as checkConsentStatus but goes through the opt-out fetch.
        return when (service.fetchConsentFeatureOptOutAndUpdate(feature)) {
            is Success -> getConsentPrefs().getConsentStatus(feature.consentTypeId)
            else -> {null}
        }
    }

    /** opt out of this feature */
    suspend fun optOut(
        consentType: ConsentTypeId,
        consentTextDto: ConsentTextDTO
    ) : ConsentStatus? {
        val service = createConsentService()
        return when (service.updateConsentForFeature(
            consentType,
            ConsentUserOption.OPT_OUT,
            consentTextDto
        )) {
            is Success -> getConsentPrefs().getConsentStatus(consentType)
            else -> {null}
        }
    }

    /** get the sync setting for data upload; null on error */
    suspend fun fetchSyncSetting(
        refreshLocal: Boolean,
        useLocalIfNoConnection: Boolean
    ): Boolean? {
        val service = createConsentService()
        // Both flags go straight to the service; any error result still yields null here, whatever
        // the flags.
        return when (val result = service.fetchConsentTexts(refreshLocal, useLocalIfNoConnection))
        {
            is Success -> (result.data as AccountDeviceSyncDTO).value
            else -> { null }
        }
    }
}
