package tsb

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.TsbMainActivity

/**
 * Supplies the buoy of the session screen. Kind 0 reads it from the launching intent's "TsbKey"
 * extra and throws when the extra is missing; other kinds hand on the buoy the screen already
 * holds.
 */
class TsbMainSupplier(
    private val activity: TsbMainActivity,
    private val kind: Int,
) : () -> Tsb {
    override fun invoke(): Tsb =
        when (kind) {
            0 -> requireNotNull(activity.intent.getParcelableExtra<Tsb>("TsbKey"))
            else -> activity.getTsb()
        }
}
