package com.garmin.android.apps.dive.ui.more.developer

import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import consent.repository.ConsentTypeId
import consent2.ConnectConsentTypes
import consent2.optionalConsents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the optional consents into a list and hands it to the UI on the main thread;
 * a failure is handed to the UI on the main thread as well.
 * */
internal suspend fun DevConsentActivity.loadConsents() = coroutineScope {
    try {
        @Suppress("UNCHECKED_CAST")
        val type = ConnectConsentTypes.connectTypes as List<ConsentTypeId>
        val optionalConsent = withContext(Dispatchers.IO) {
            optionalConsents(type, false)
        }
        val consentsDataList: MutableList<ConsentData> = mutableListOf()

        optionalConsent.forEach { (_, optionalData) ->
            // Entries that cannot be converted are skipped
            val data = try {
                (optionalData as ConsentOptionalData).toConsentData()
            } catch (e: Exception) {
                null
            }
            if (data != null) {
                consentsDataList.add(data)
            }
        }
        // The UI calls switch to Main explicitly because the caller's context is not fixed.
        withContext(Dispatchers.Main) { showConsents(consentsDataList) }
    } catch (e: Exception) {
        // This also catches a failure thrown by showConsents, which then ends in showError.
        withContext(Dispatchers.Main) { showError(e) }
    }
}
