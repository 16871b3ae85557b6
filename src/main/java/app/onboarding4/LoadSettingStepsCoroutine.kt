/*
 * Builds the onboarding setting steps for one device and adds them to a list the caller owns, also
 * recording whether any steps were produced. run fetches user settings and device settings as a
 * pair; if either one is null, nothing is added. Otherwise it adds a sleep step when the sleep or
 * wake time is unset or when all steps are requested. Inside that same branch it can add a
 * do-not-disturb yes/no step. The caller sees the outcome only through the steps list and the
 * hasSteps flag, which run changes in place.
 */
package app.onboarding4

import android.content.Context
import com.garmin.account.onboarding.models.ValueSettingsControlType
import com.garmin.account.onboarding.models.BaseSettingStep
import com.garmin.account.onboarding.models.BinarySettingOption
import com.garmin.account.onboarding.models.BinarySettingStep
import com.garmin.account.onboarding.models.SleepSettingStep
import com.garmin.account.onboarding.ui.OnboardingViewModel
import com.garmin.android.apps.dive.R
import kotlin.jvm.internal.Ref

internal class LoadSettingStepsCoroutine(
    private val viewModel: OnboardingViewModel,
    private val deviceId: Long,
    private val context: Context,
    private val steps: ArrayList<BaseSettingStep<*>>,
    private val hasSteps: Ref.BooleanRef,
) {
    suspend fun run() {
        // fetchSettings suspends; the first half of the pair is the user settings and the second
        // half is the device settings.
        val pair = viewModel.settingsRepository.fetchSettings(deviceId)
        val userSettings = pair.first
        val deviceSettings = pair.second
        val result: List<BaseSettingStep<*>> = if (userSettings != null && deviceSettings != null) {
            buildList<BaseSettingStep<*>> {
                val config = viewModel.config
                val fromCreateAccount = config.fromCreateAccount
                val showAllSteps = config.showAllSteps
                // Sleep (and do-not-disturb) steps are offered when a sleep or wake time is unset (-1)
                // or when all steps are requested.
                if (userSettings.userSleep?.sleepTime == -1 || userSettings.userSleep?.wakeTime == -1 ||
                    fromCreateAccount || showAllSteps
                ) {
                    add(SleepSettingStep())
                    // This check sits inside the sleep condition, so the do-not-disturb step never
                    // appears without the sleep step before it.
                    if (deviceSettings.doNotDisturbSupported || fromCreateAccount || showAllSteps) {
                        val resources = context.resources
                        // Both options write the same key, "dndEnabled": true for yes and false
                        // for no.
                        val primaryOption = BinarySettingOption(
                            resources.getString(R.string.yes),
                            "dndEnabled",
                            true,
                            R.raw.onboarding_dnd_animation,
                        )
                        val secondaryOption = BinarySettingOption(
                            resources.getString(R.string.no),
                            "dndEnabled",
                            false,
                            R.raw.onboarding_dnd_animation,
                        )
                        add(
                            BinarySettingStep(
                                primaryOption,
                                secondaryOption,
                                resources.getString(R.string.onboarding_dnd_title),
                                R.raw.onboarding_dnd_animation,
                                ValueSettingsControlType.BinaryOption,
                            ),
                        )
                    }
                }
            }
        } else {
            // With an empty result, steps stays the same and hasSteps keeps whatever value it had
            // before.
            emptyList()
        }
        // hasSteps can only change from false to true, never back: an empty result with element
        // already true leaves it true.
        hasSteps.element = !result.isEmpty() || hasSteps.element
        steps.addAll(result)
    }
}
