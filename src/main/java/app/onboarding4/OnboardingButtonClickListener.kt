/*
 * Handles clicks on the onboarding activity's buttons, picked by mode: 0 is primary, 1 is
 * secondary and any other value is tertiary. Each branch lets the current step handle the press.
 * The activity moves to the next step only when that handler returns false.
 */
package app.onboarding4

import android.view.View
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.account.onboarding.ui.ValueSettingStepFragment

internal class OnboardingButtonClickListener(
    private val activity: OnboardingSettingsActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Before the primary action runs, a value-setting fragment commits its current
                // value so the step can read it.
                val fragment = activity.currentFragment as? ValueSettingStepFragment<*>
                if (fragment != null) {
                    fragment.commitValue(fragment.mCurrentValue)
                }
                val value = activity.viewModel.currentStep.value
                // A null current step makes this comparison false, so the click does nothing.
                if (value?.handlePrimaryButtonPressed(activity.viewModel) == false) {
                    activity.viewModel.goToNextStep()
                }
            }
            1 -> {
                val value = activity.viewModel.currentStep.value
                if (value?.handleSecondaryButtonPressed(activity.viewModel) == false) {
                    activity.viewModel.goToNextStep()
                }
            }
            else -> {
                val value = activity.viewModel.currentStep.value
                if (value?.handleTertiaryButtonPressed(activity.viewModel) == false) {
                    activity.viewModel.goToNextStep()
                }
            }
        }
    }
}
