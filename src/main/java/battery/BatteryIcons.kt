package battery

import androidx.annotation.DrawableRes
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.BatteryHelper

/**
 * The battery icon for a buoy's or a transmitter's battery: charging first, then by percentage.
 * At 10 or below the battery counts as low, as on the buoy's settings screen; transmitters report
 * 0, 33, 66 or 100, which fall on the low, medium, high and full icons. Null has its own icon.
 */
@DrawableRes
fun getBatteryIconResId(isCharging: Boolean, percentage: Int?, source: BatteryHelper.BatterySource): Int {
    if (isCharging) {
        return R.drawable.ic_battery_charging_24dp
    }
    return when {
        percentage == null -> R.drawable.ic_battery_unknown_24dp
        percentage <= 10 -> R.drawable.ic_battery_low_24dp
        percentage <= 33 -> R.drawable.ic_battery_medium_24dp
        percentage <= 66 -> R.drawable.ic_battery_high_24dp
        else -> R.drawable.ic_battery_full_24dp
    }
}
