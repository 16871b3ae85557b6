/*
 * Opens the fragment's time picker for sleep time (which 0, passing true) or wake time (any other
 * value, passing false). Each picker is tied to its matching animation view from the binding.
 */
package app.onboarding4

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.garmin.account.onboarding.ui.SleepSettingsFragment

class SleepSettingsClickListener(
    private val fragment: SleepSettingsFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                fragment.showTimePicker((fragment._binding?.sleepAnimation as LottieAnimationView?)!!, fragment.sleepTime, true)
                return
            }

            else -> {
                fragment.showTimePicker((fragment._binding?.wakeAnimation as LottieAnimationView?)!!, fragment.wakeTime, false)
                return
            }
        }
    }
}
