/*
 * Supplies values built from the activity's launch intent. Mode 0 builds the view-model factory
 * and any other mode returns the onboarding config. A missing parcelable extra throws at the !!
 * operator.
 */
package app.onboarding4

import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.networking.OnboardingNetworkHandler
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity

internal class OnboardingExtrasProvider(
    private val activity: OnboardingSettingsActivity,
    private val mode: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (mode) {
            0 -> {
                val deviceId = activity.intent.getLongExtra("DeviceIdKey", 0)
                val config = activity.configDelegate.value
                val networkHandler = activity.intent.getParcelableExtra<OnboardingNetworkHandler>("NetworkKey")!!
                // A device id of 0 is passed on as null, and 0 is also the default when the extra
                // is absent.
                return OnboardingViewModelFactory(config, deviceId.takeIf { it != 0L }, networkHandler)
            }
            else -> {
                return activity.intent.getParcelableExtra<OnboardingConfig>("ConfigKey")!!
            }
        }
    }
}
