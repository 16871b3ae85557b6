/*
 * A view-model factory that ignores the class it is asked for and builds an OnboardingViewModel
 * from the stored config, device id and network handler.
 */
package app.onboarding4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.networking.OnboardingNetworkHandler
import com.garmin.account.onboarding.ui.OnboardingViewModel

internal class OnboardingViewModelFactory(
    private val mConfig: OnboardingConfig,
    private val deviceId: Long?,
    private val networkHandler: OnboardingNetworkHandler,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // T is erased, so a wrong requested type does not fail here; it fails with a
        // ClassCastException where the caller uses the result.
        return OnboardingViewModel(mConfig, deviceId, networkHandler) as T
    }
}
