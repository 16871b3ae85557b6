package com.garmin.android.apps.dive.ui.more.settings.profile.data

import app.consent2.ConsentRepository
import consent.repository.ConsentTypeId
import java.util.Locale

/** Reads and changes the product improvement consent through the consent service. */
object ProductImprovementConsentRepository {
    private val consentType = ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE

    /** Whether the user has opted in, from the service; null when the service gives no status. */
    suspend fun loadConsent(): Boolean? =
        ConsentRepository.refreshConsentFor(consentType, useLocalIfNoConnection = false)?.isUserOptIn

    /**
     * Opts in or out as [optIn] says, with the consent text of the device's language; false when
     * the text or the update fails.
     */
    suspend fun updateConsent(optIn: Boolean): Boolean {
        val consentText = ConsentRepository.fetchConsentText(consentType, Locale.getDefault()) ?: return false
        val status = if (optIn) {
            ConsentRepository.optIn(consentType, consentText)
        } else {
            ConsentRepository.optOut(consentType, consentText)
        }
        return status != null
    }
}
