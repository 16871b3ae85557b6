package app.dive.util3

import com.garmin.android.apps.dive.network.cdn.CdnServiceApi
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the minimum user age for the user's profile country from the CDN's country-age mapping.
 * A country without an entry takes the mapping's "DEFAULT" entry, and a mapping without either
 * gives 16, the default the age pickers use. Request errors reach the caller.
 */
class MinimumAgeLoader : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        val ageByCountry = CdnServiceApi.getMinimumAge().await()
        val country = SsoUtil.getUserProfileCountry()
        val age = country?.let { ageByCountry[it] } ?: ageByCountry["DEFAULT"]
        return age?.toIntOrNull() ?: 16
    }
}
