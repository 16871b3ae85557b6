/*
 * Stores each consent type's status in SharedPreferences under keys made of the type's key plus a
 * fixed suffix, and reads those keys back into a ConsentStatus. The store's lazy value is picked
 * by the constructor kind, and the preferences property resolves it once on first access.
 * saveConsent writes every parsed field and a retrieval time in one edit. The single-field setters
 * each apply their own edit, and getConsentStatus rebuilds a status only when both the user option
 * and the source type are present. The two createConsentFlow overloads wrap account setup in an
 * ExchangeTask.
 */
package app.consent3

import app.auth2.LazyServiceProvider
import app.auth2.UserProfileFetcher
import app.auth3.Environment2
import app.auth3.AccountState
import app.auth3.Credentials
import app.auth3.GCUserProfileRetrieverResponse
import app.auth3.ITBasicCustomerInfo
import app.auth3.MfaTokenData
import app.util3.AuthMode
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentSourceType
import consent.repository.ConsentStatusHolder
import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption
import exchange.ExchangeTask
import utils.AppUtils.logDebug
import android.content.Context
import android.content.SharedPreferences
import app.adapters.AppHelpers
import app.ui.helper.DiveUtils
import java.util.Date
import org.slf4j.Logger

class ConsentPrefsStore(kind: Int) {
    /**
     * Hands the profile response, this store, the optional OAuth data, the environment and the MFA
     * token to a UserProfileFetcher, and wraps that fetcher in an ExchangeTask; oauth1Response and
     * tokenData default to null.
     */
    fun createConsentFlow(
        environment: Environment2,
        userAuthenticationResponse: GCUserProfileRetrieverResponse,
        oauth1Response: OAuth1ConnectData? = null,
        oauthDataResponse: OAuth2DIData?,
        tokenData: MfaTokenData? = null
    ): ExchangeTask {
        val authMode = AuthMode.DEFAULT
        return ExchangeTask(
                UserProfileFetcher(
                        userAuthenticationResponse,
                        this,
                        oauth1Response,
                        oauthDataResponse,
                        environment,
                        tokenData
                )
        )
    }

    /**
     * The OAuth2 IT form: the account is built from the basic customer info, without a profile or
     * avatar, and keeps the IT credentials and MFA data.
     */
    fun createConsentFlow(
        environment: Environment2,
        customerInfo: ITBasicCustomerInfo,
        oAuth2ITData: OAuth2ITData,
        tokenData: MfaTokenData? = null
    ): ExchangeTask = ExchangeTask { emitter ->
        emitter.onSuccess(
            AccountState(
                environment = environment,
                customerGUID = customerInfo.guid,
                customerName = customerInfo.fullName,
                customerImageURL = null,
                connectData = null,
                credentials = Credentials(oAuth2ITData = oAuth2ITData),
                isSystemAcctManaged = true,
                mfaTokenData = tokenData
            )
        )
    }

    // The lazily created value depends on the kind the store was built with
    private val lazyValue: Lazy<Any?> = when (kind) {
        // Kind 1 uses the account factory's logger; any other kind uses the consent preferences.
        1 -> lazy(LazyServiceProvider.accountFactory)
        else -> lazy { AppHelpers.getAppContext().getSharedPreferences("consent_preferences", Context.MODE_PRIVATE) }
    }

    /** Kind 1's lazy value, the account factory's logger. */
    @Suppress("UNCHECKED_CAST")
    val preferencesLazy: Lazy<Logger>
        get() = lazyValue as Lazy<Logger>

    /**
     * Each read goes through lazyValue.value, so the object is created on first access and reused
     * afterwards; the cast needs the lazy to yield SharedPreferences, which the when above sets up
     * for every kind except 1.
     */
    val preferences: SharedPreferences
        get() = lazyValue.value as SharedPreferences

    /**
     * Each DTO string is parsed with fromString, and a field whose parse gives null is not
     * written, so any value stored earlier under that key survives; for example, a DTO with a
     * valid user option and an unknown source type updates only the option and the retrieval date.
     */
    fun saveConsent(consentTypeId: ConsentTypeId, consentDTO: ConsentDTO) {
        logDebug("ConsentPrefsImpl", "Persist Consent -> $consentTypeId = $consentDTO")

        val userOption = ConsentUserOption.fromString(consentDTO.userOption)
        val sourceType = ConsentSourceType.fromString(consentDTO.sourceType)
        val enforcementState = ConsentEnforcementState.fromString(consentDTO.consentEnforcementState)
        val deleteStatus = ConsentStatusHolder.fromString(consentDTO.deleteStatus)

        // All puts share one editor and become visible together when apply runs at the end of the
        // block.
        with(preferences.edit()) {
            val key = consentTypeId.key
            if (null != userOption) {
                putString(key + "_consent_user_option", userOption.value)

                // Opting out of DI_CONNECT_UPLOAD also turns off the cached sync_device_data flag,
                // which setSyncDeviceData writes through its own separate editor.
                if (consentTypeId == ConsentTypeId.DI_CONNECT_UPLOAD && userOption == ConsentUserOption.OPT_OUT) {
                    logDebug(
                            "ConsentPrefsImpl",
                            "Update the \"syncDeviceData\" cached flag to false since DATA STORAGE (old name UPLOAD) consent is OPT OUT"
                    )
                    setSyncDeviceData(false)
                }
            }
            if (null != sourceType) {
                putString(key + "_consent_source_type", sourceType.value)
            }
            if (null != enforcementState) {
                putString(key + "_consent_enforcement_state", enforcementState.value)
            }
            if (null != deleteStatus) {
                putString(key + "_consent_delete_status", deleteStatus.value)
            }
            // The retrieval time is written on every call, even when none of the four fields
            // parsed, and getConsentStatus returns it as the Date.
            putLong(key + "_consent_retrieval_date",
                    System.currentTimeMillis())
            apply()
        }
    }

    /**
     * The source type is written as the literal string "CUSTOMER", while the log message shows the
     * enum.
     */
    fun markCustomerSource(consentTypeId: ConsentTypeId) {
        val sourceType: ConsentSourceType = ConsentSourceType.CUSTOMER
        val message = "setSourceType(" + consentTypeId + " , " + sourceType + ")"
        // Both strings are non-blank, so every call writes the message to the rolling
        // "GConsentLib" logger before saving.
        if (!"ConsentPrefsImpl".isBlank() && !message.isBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentPrefsImpl - $message")
        }
        preferences.edit()
                .putString(consentTypeId.key + "_consent_source_type", "CUSTOMER").apply()
    }

    /**
     * Overwrites only the user option of this consent type; the other fields and the retrieval
     * date keep their stored values.
     */
    fun setUserOption(consentTypeId: ConsentTypeId, consentUserOption: ConsentUserOption) {
        val message = "setUserOption(" + consentTypeId + " , " + consentUserOption + ")"
        if (!"ConsentPrefsImpl".isBlank() && !message.isBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentPrefsImpl - $message")
        }
        preferences.edit()
                .putString(consentTypeId.key + "_consent_user_option", consentUserOption.value).apply()
    }

    /**
     * Writes the holder's string value as the delete status, which getConsentStatus parses back
     * with ConsentStatusHolder.fromString.
     */
    fun setConsentDeleteStatus(consentTypeId: ConsentTypeId, consentStatusHolder: ConsentStatusHolder) {
        val value = consentStatusHolder.value
        val message = "setConsentDeleteStatus(" + consentTypeId + " , " + value + ")"
        if (!"ConsentPrefsImpl".isBlank() && !message.isBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentPrefsImpl - $message")
        }
        preferences.edit()
                .putString(consentTypeId.key + "_consent_delete_status", value)
                .apply()
    }

    /**
     * The flag is global, not tied to a consent type, and saveConsent also calls this on a
     * DI_CONNECT_UPLOAD opt-out.
     */
    fun setSyncDeviceData(syncDeviceData: Boolean) {
        val message = "setSyncDeviceData($syncDeviceData)"
        if (!"ConsentPrefsImpl".isBlank() && !message.isBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug("ConsentPrefsImpl - $message")
        }
        preferences.edit()
                .putBoolean("sync_device_data", syncDeviceData).apply()
    }

    /**
     * Returns null when either the stored user option or the stored source type is missing or
     * unparseable. Enforcement state falls back to NONE and delete status falls back to
     * NOT_APPLICABLE. A type saved only through markCustomerSource therefore still reads as null
     * until a user option is stored.
     */
    fun getConsentStatus(consentTypeId: ConsentTypeId): ConsentStatus? {
        val userOption = ConsentUserOption.fromString(
                preferences.getString(consentTypeId.key + "_consent_user_option", null))
        val consentSourceType = ConsentSourceType.fromString(
                preferences.getString(consentTypeId.key + "_consent_source_type", null))
        val consentEnforcementState = ConsentEnforcementState.fromString(
                preferences.getString(consentTypeId.key + "_consent_enforcement_state", null)
        ) ?: ConsentEnforcementState.NONE
        val consentDeleteStatus = ConsentStatusHolder.fromString(
                preferences.getString(consentTypeId.key + "_consent_delete_status", null))
                ?: ConsentStatusHolder.NOT_APPLICABLE
        // A missing key returns the default -1, which takeIf turns into null, so the status then
        // carries a null date instead of the epoch.
        val retrievalTimestamp = preferences.getLong(consentTypeId.key + "_consent_retrieval_date", -1L)
                .takeIf { retrievalTimestamp ->  retrievalTimestamp > -1L }
        val retrievalDate = retrievalTimestamp?.let { date -> Date(date) }
        return if (null != userOption &&
                null != consentSourceType) ConsentStatus(consentTypeId,
                userOption,
                consentSourceType,
                consentEnforcementState,
                consentDeleteStatus,
                retrievalDate)
        else null
    }
}
