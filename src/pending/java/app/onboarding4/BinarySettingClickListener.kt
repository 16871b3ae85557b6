/*
 * Keeps the fragment's two toggles from both being on: mode 0 handles the primary toggle and any
 * other mode handles the secondary one. When the clicked toggle is checked, its option is selected
 * and the other toggle is unchecked. When it is unchecked, the selection is cleared to null, so no
 * option is chosen.
 */
package app.onboarding4

import android.view.View
import com.garmin.account.onboarding.ui.BinarySettingStepFragment

internal class BinarySettingClickListener(
    private val fragment: BinarySettingStepFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // A null primary toggle throws here, while the other toggle is only touched
                // through a null-safe call.
                if (fragment.primaryToggle!!.isChecked) {
                    fragment.selectOption(fragment.mSettingsStep.primaryOption, fragment.animateOptionChange)
                    fragment.secondaryToggle?.isChecked = false
                } else {
                    fragment.selectOption(null, fragment.animateOptionChange)
                }
            }
            else -> {
                if (fragment.secondaryToggle!!.isChecked) {
                    fragment.selectOption(fragment.mSettingsStep.secondaryOption, fragment.animateOptionChange)
                    fragment.primaryToggle?.isChecked = false
                } else {
                    fragment.selectOption(null, fragment.animateOptionChange)
                }
            }
        }
    }
}
