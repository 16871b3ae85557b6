/*
 * Sends an opt-in choice for one account feature through ConsentRepository and returns the
 * resulting setting, or null when the repository gives none.
 */
package consent2

import app.consent2.ConsentRepository
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent.repository.ConsentFeature

suspend fun consentOptIn(consent: AccountFeatureType, optIn: Boolean): Boolean? =
    with(ConsentRepository) {
        when (consent) {
            AccountFeatureType.AccountDeviceSync -> {
                fetchSyncSetting(refreshLocal = optIn, useLocalIfNoConnection = false)
            }

            AccountFeatureType.AccountPopularityDiving -> {
                // For popularity diving, optIn picks checkConsentStatus or checkSyncStatus, and a
                // null result gives null.
                val result =
                    if (optIn) checkConsentStatus(ConsentFeature.POPULARITY_DIVING)
                    else checkSyncStatus(ConsentFeature.POPULARITY_DIVING)
                result?.isUserOptIn
            }
        }
    }
