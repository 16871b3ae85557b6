/*
 * Waits for the view model's pending accept job, if there is one, before loading expired consents.
 */
package com.garmin.android.apps.dive.ui.home

import kotlinx.coroutines.coroutineScope

internal class ExpiredConsentInitLambda(private val viewModel: ExpiredConsentViewModel) {
    suspend operator fun invoke() {
        viewModel.acceptJob?.join()
        coroutineScope {
            LoadExpiredConsentsLambda(viewModel)()
        }
    }
}
