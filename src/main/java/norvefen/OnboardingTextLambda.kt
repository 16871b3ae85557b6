/*
 * Fills the onboarding dialog's body text with a device name resolved off the main thread.
 * OnboardingTitleResolver runs as the block of withContext on the IO dispatcher. Once it returns,
 * the binding's textView gets the intro subtext for Intro and the complete-later body text for
 * every other type.
 */
package norvefen

import databinding.DeviceOnboardingBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.home.onboarding.NorveFenFragment
import com.garmin.android.apps.dive.ui.home.onboarding.DiveOnboardingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.Serializable

class OnboardingTextLambda(
    private val fragment: NorveFenFragment,
    private val onboardingType: Serializable,
    private val record: DeviceRecord,
) {
    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val deviceName = withContext(
            Dispatchers.IO,
            OnboardingTitleResolver(onboardingType, record, null) as suspend CoroutineScope.() -> String,
        )
        (fragment.getBinding(null) as DeviceOnboardingBinding).also {
            // This runs after withContext returns, so the text is set back on the calling
            // dispatcher, not on IO.
            it.textView.text = (if (onboardingType == DiveOnboardingType.Intro) fragment.requireContext().getString(
                R.string.device_onboarding_intro_subtext, deviceName
            )
            else fragment.requireContext().getString(
                R.string.onboarding_complete_later_fragment_body_text, deviceName
            ))
        }
    }
}
