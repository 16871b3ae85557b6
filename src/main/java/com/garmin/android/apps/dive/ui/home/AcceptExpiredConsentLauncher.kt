package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import consent.repository.ConsentTypeId
import kotlinx.coroutines.coroutineScope

class AcceptExpiredConsentLauncher(
    private val consentEntry: Map.Entry<ConsentTypeId, ConsentOptionalData>,
    private val consentText: ConsentTextDTO,
    private val expiredViewModel: ExpiredConsentViewModel,
) {
    /**
     * Suspends until AcceptExpiredConsent completes; errors are already caught there, so only a
     * cancellation is thrown here.
     */
    suspend operator fun invoke() {
        coroutineScope { AcceptExpiredConsent(consentEntry, consentText, expiredViewModel).invoke() }
    }
}
