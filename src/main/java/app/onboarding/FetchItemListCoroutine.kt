/*
 * Asks the server for prompt items of the given types for the repository's user, passing the
 * current time, and returns the response's item list as is. The repository supplies only the user
 * id; its cache is neither read nor written here.
 */
package app.onboarding

import com.garmin.android.apps.dive.network.norvefen.NorveFenNetworkDelegate
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.norvefen.networking.ApiServiceHolder
import org.joda.time.DateTime

class FetchItemListCoroutine(
    private val networkDelegate: NorveFenNetworkDelegate,
    private val repository: OnboardingRepository,
    private val types: List<OnboardingItemType>
) {

    suspend operator fun invoke(): List<OnboardingItem> {
        val result = ApiServiceHolder.apiService.loadPromptItems(networkDelegate, DateTime.now(), repository.userId, types).await()
        return result.onboardingItemDTOList
    }
}
