/*
 * Launches one background coroutine for each consent entry that has content, runs
 * AcceptExpiredConsentLauncher in it with the shared view model, and waits for all of them to
 * finish; a null map does nothing.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import consent.repository.ConsentTypeId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class ConsentMapLaunchLambda(
    private val consentsById: Map<ConsentTypeId, ConsentOptionalData>?,
    private val viewModel: ExpiredConsentViewModel
) {
    suspend operator fun invoke() {
        consentsById?.let { consents ->
            val jobs = consents.mapNotNull { key ->
                key.value.content?.let { content ->
                    GlobalScope.launch(Dispatchers.Default) {
                        AcceptExpiredConsentLauncher(key, content, viewModel)()
                    }
                }
            }
            // Entries without content create no job, so if none have content the list is empty and
            // the join returns at once.
            jobs.joinAll()
        }
    }
}
