package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentTypeId
import consent2.consentStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dive.util3.AppLogger

class AcceptExpiredConsent(
    private val consentEntry: Map.Entry<ConsentTypeId, ConsentOptionalData>,
    private val consentText: ConsentTextDTO,
    private val expiredViewModel: ExpiredConsentViewModel,
) {
    /**
     * Records the consent for consentText's locale and version on the IO dispatcher. Failures other
     * than cancellation are only logged as warnings, so callers cannot tell success from failure.
     */
    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                consentStatus(consentEntry.key, consentText.locale, consentText.version, false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn2(ExpiredConsentViewModel.TAG, "Failed to accept ${consentEntry.key} consent. ${e.message}", null)
        }
    }
}
