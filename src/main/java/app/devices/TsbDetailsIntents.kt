package app.devices

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

/**
 * Intent of a transmitter's (TSB) details screen.
 */
object TsbDetailsIntents {

    /** Opens the details screen of [tsb], passed under "TsbKey" as the screen reads it. */
    @JvmStatic
    fun createTsbDetailsIntent(context: Context, tsb: Tsb): Intent =
        Intent(context, TsbActivity::class.java).putExtra("TsbKey", tsb)
}
