package app.consent

import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentViewModel
import com.garmin.android.apps.dive.util.consent.AccountFeatureState
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent2.accountFeatureStates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks if the device upload consent is still needed.
 */
suspend fun DeviceSyncConsentCheck(viewModel: UploadConsentViewModel): Boolean {
    // Check account feature state for device sync
    val featureTypes = listOf(AccountFeatureType.AccountDeviceSync)
    // The feature states are fetched on the IO dispatcher.
    val accountFeatureStates = withContext(Dispatchers.IO) {
        this.accountFeatureStates(featureTypes)
    }

    // Find the AccountDeviceSync feature state
    val deviceSyncState: AccountFeatureState? = accountFeatureStates.firstOrNull {
        // With duplicate entries, only the first match counts. An empty result gives null, so no
        // consent is needed.
        it.featureType == AccountFeatureType.AccountDeviceSync
    }

    // No consent is needed if no state is found or the feature is already enabled;
    // otherwise the view model determines if consent is required
    return deviceSyncState != null && !deviceSyncState.enabled && viewModel.requiresConsent
}
