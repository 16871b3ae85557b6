/*
 * Loads the account device-sync feature state off the main thread and posts it to the home view
 * model's deviceStatus, logging failures instead of throwing them.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent2.accountFeatureStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.logError

/**
 * Helper class for loading account privacy state
 */
class AccountSyncStateLoader(
    private val viewModel: HomeViewModel
) {
    suspend fun load() {
        try {
            val accountFeatureTypes = listOf(AccountFeatureType.AccountDeviceSync)
            // The lookup runs on the IO dispatcher, so load suspends until it returns.
            val accountFeatureStates = withContext(Dispatchers.IO) {
                this.accountFeatureStates(accountFeatureTypes)
            }

            // Get state for AccountDeviceSync
            val accountSyncState = accountFeatureStates
                .first { it.featureType == AccountFeatureType.AccountDeviceSync }

            viewModel.deviceStatus.postValue(accountSyncState)
        } catch (e: Exception) {
            // Any exception, including first() finding no AccountDeviceSync entry, is only logged,
            // leaving deviceStatus unchanged.
            logError("Failed to get privacy state: ", e.message, "HomeViewModel", null)
        }
    }
}
