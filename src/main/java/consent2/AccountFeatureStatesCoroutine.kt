/*
 * Looks up the current state of each requested account feature by starting one lookup per type in
 * parallel on the Default dispatcher, then returns the states in input order once all of them
 * finish.
 */
package consent2

import app.consent2.ConsentRepository
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.util.consent.AccountFeatureState
import com.garmin.android.apps.dive.util.consent.AccountFeatureType
import consent.repository.ConsentFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.accountFeatureStates(types: List<AccountFeatureType>): List<AccountFeatureState> =
    types.map { type ->
        when (type) {
            AccountFeatureType.AccountDeviceSync -> async(Dispatchers.Default) {
                // A null sync reply yields no state and logs a warning, and filterNotNull then
                // drops it, so the result can be shorter than types.
                ConsentRepository.fetchSyncEnabled()?.let { enabled ->
                    AccountFeatureState(type, enabled)
                }.also {
                    if (it == null) {
                        AppLogger.w("ConsentManager", "Invalid response for device upload.", null)
                    }
                }
            }

            // A popularity-diving lookup always yields a state, because a null status counts as
            // opted out.
            AccountFeatureType.AccountPopularityDiving -> async(Dispatchers.Default) {
                ConsentRepository.refreshConsent(
                    ConsentFeature.POPULARITY_DIVING, useLocalIfNoConnection = false
                ).let { status ->
                    AccountFeatureState(type, status?.isUserOptIn == true)
                }
            }
        }
    }.awaitAll().filterNotNull()
