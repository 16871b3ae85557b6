/*
 * Invoking an instance runs a new AccountSyncStateLoader for the view model and suspends until
 * loading ends.
 */
package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.coroutineScope

class LoadPrivacyStateAction(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        coroutineScope {
            AccountSyncStateLoader(viewModel).load()
        }
    }
}
