package app.onboarding4

import android.view.View
import com.garmin.account.onboarding.ui.SleepSettingsFragment

class SleepSettingsClickListener(
    private val fragment: SleepSettingsFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 edits the sleep time (flag true), any other value the wake time. A null binding
        // throws.
        when (which) {
            0 -> {
                fragment.showTimePicker(fragment.binding?.sleepIcon!!, fragment.sleepTime, true)
                return
            }

            else -> {
                fragment.showTimePicker(fragment.binding?.wakeIcon!!, fragment.wakeTime, false)
                return
            }
        }
    }
}
