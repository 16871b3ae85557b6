/*
 * Returns a value from a fragment chosen by arg: 0 gives the CustomSleepWindows stored in its
 * arguments, and any other value gives the current mAllSelectedDays.
 */
package app.sleep.schedule

import androidx.core.os.BundleCompat

import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows

internal class SleepScheduleSupplier(
    private val fragment: CustomSleepScheduleFragment,
    private val arg: Int,
) : () -> Any {
    override fun invoke(): Any = when (arg) {
        // Both missing arguments and a missing mOtherWindowsKey entry end in error, which throws
        // an IllegalStateException.
        0 -> fragment.arguments?.let {
            BundleCompat.getParcelable(it, "mOtherWindowsKey", CustomSleepWindows::class.java)
        } ?: error("Windows list must be provided")

        else -> {
            fragment.mAllSelectedDays.value
        }
    }
}
