/*
 * Merges the view model's expired and stale consents and fetches their current states on the IO
 * dispatcher. It then stores in consentsState only the consents that are still expired. Any
 * exception is logged instead of thrown.
 */
package com.garmin.android.apps.dive.ui.home

import consent.repository.ConsentSourceType
import consent2.optionalConsents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util8.ComposeHelpers

internal class LoadExpiredConsentsLambda(private val viewModel: ExpiredConsentViewModel) {
    suspend operator fun invoke() {
        try {
            // With Map plus, an id present in both maps keeps the stale entry.
            val expiredConsents =
                viewModel.expiredConsents + ExpiredConsentViewModel.getStaleConsents(viewModel)
            // Skips the request when consentsState already holds exactly the same set of consent
            // ids.
            if (expiredConsents.keys == viewModel.consentsState.value?.keys) {
                return
            }

            val response = withContext(Dispatchers.IO) {
                optionalConsents(expiredConsents.keys.toList(), false)
            }
            val expiredOnly = response.filterValues {
                it.state?.sourceType == ConsentSourceType.EXPIRED
            }
            viewModel.consentsState.value = expiredOnly

        } catch (e: Exception) {
            ComposeHelpers.logError("Couldn't get consent states. ", e.message, "ExpiredConsentViewModel", null)
        }
    }
}
