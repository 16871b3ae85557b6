/*
 * Works out which consent types need attention for users in a configured set of countries, and
 * publishes them through a state flow. Both lookups first check the region against remote config,
 * then read each tracked type's stored status from ConsentRepository.consentPrefs. One lookup
 * keeps statuses retrieved more than a day ago and the other keeps those whose source type is
 * EXPIRED. fetchEquipmentRenewals refreshes the stale ones and then publishes the expired ones,
 * while acceptConsents runs acceptance in viewModelScope.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentRepository
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.consent.data.ConsentStatus
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.util6.isFlagSet
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.dive.util3.SsoUtil

class ExpiredConsentViewModel : ViewModel() {

    companion object {
        const val TAG = "ExpiredConsentViewModel"
        const val CONSENT_COUNTRIES_KEY = "expired_consent_countries"

        /**
         * Returns consents with no retrievalDate, including a null status, or one retrieved more
         * than a day before now. For example, a status read 30 hours ago is kept and one read 12
         * hours ago is dropped. Outside the region the map is empty.
         */
        fun getStaleConsents(model: ExpiredConsentViewModel): Map<ConsentTypeId, ConsentStatus?> {
            val consentsMap = mutableMapOf<ConsentTypeId, ConsentStatus?>()

            if (!isExpiredConsentRegion()) {
                return consentsMap
            }

            for (consent in model.consentTypes) {
                consentsMap[consent] = ConsentRepository.consentPrefs.getConsentStatus(consent)
            }
            return consentsMap.filter {
                val consentStatus = it.value
                consentStatus?.retrievalDate == null || DateTime(consentStatus.retrievalDate).isBefore(DateTime().plusDays(-1))
            }
        }

        /**
         * Checks whether user is in the expired consent region
         */
        fun isExpiredConsentRegion(): Boolean {
            val countryCodeList = DiveUtil.getRemoteConfigString(CONSENT_COUNTRIES_KEY)
            val version = ConfigHolder.INSTANCE.version
            AppLogger.trace2("RemoteConfigManager", "Fetch $CONSENT_COUNTRIES_KEY:$countryCodeList from ${ConstantMappers.sourceName(version)}")
            // Entries are compared whole and case-insensitively, so a config value of "FR,DE"
            // matches profile country "de". With no match the result falls back to isFlagSet on
            // the service config.
            countryCodeList.split(",").forEach {
                if (it.equals(SsoUtil.getUserProfileCountry(), ignoreCase = true))
                    return true
            }
            return isFlagSet(SsoUtil.serviceConfig)
        }
    }

    var loadJob: Job? = null

    var acceptJob: Job? = null

    private val consentTypes = listOf(ConsentTypeId.DI_CONNECT_DIVE_PRIVACY, ConsentTypeId.DI_CONNECT_PRIVACY)
    /**
     * Null until checkConsents first runs. After that, an empty map means either no expired
     * consent or a user outside the region.
     */
    private val consentsState = MutableStateFlow<Map<ConsentTypeId, ConsentStatus?>?>(null)
    val consents = consentsState.asStateFlow()

    fun getExpiredConsents(): Map<ConsentTypeId, ConsentStatus?> {
        val consentsMap = mutableMapOf<ConsentTypeId, ConsentStatus?>()

        if (!ExpiredConsentViewModel.Companion.isExpiredConsentRegion()) {
            return consentsMap
        }

        for (consent in consentTypes) {
            consentsMap[consent] = ConsentRepository.consentPrefs.getConsentStatus(consent)
        }
        // A null status never passes this filter, unlike the stale check above.
        return consentsMap.filter { it.value?.sourceType == ConsentSourceType.EXPIRED }
    }

    /**
     * Publishes the expired consents in [consents], so that observers can ask for their renewal.
     */
    fun checkConsents() {
        consentsState.value = getExpiredConsents()
    }

    /**
     * Refreshes each stale consent from the consent service (the stored status stands when offline),
     * then publishes the expired ones.
     */
    /**
     * Accepts each consent in [consentsById] that has its text; the load that waits for
     * [acceptJob] then sees the accepted states.
     */
    fun acceptConsents(consentsById: Map<ConsentTypeId, ConsentOptionalData>?) {
        // The new job replaces any earlier reference without cancelling it.
        acceptJob = viewModelScope.launch {
            ConsentMapLaunchLambda(consentsById, this@ExpiredConsentViewModel)()
        }
    }

    suspend fun fetchEquipmentRenewals() {
        // Refreshes run one after another, and checkConsents reads the stored statuses only after
        // every refresh has returned.
        for (consent in getStaleConsents(this).keys) {
            ConsentRepository.refreshConsentFor(consent, true)
        }
        checkConsents()
    }
}
