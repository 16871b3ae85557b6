/*
 * Runs one of two actions for the connection status screen, chosen by kind. Kind 0 returns the
 * unit passed in the launching intent, and any other kind opens the connection help dialog and
 * returns Unit.
 */
package app.tsb.settings

import android.os.Bundle
import androidx.core.content.IntentCompat
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity

class ConnectionStatusAction(
    private val activity: S1ConnectionStatusActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // A missing or wrongly typed extra under this key stops here with
                // IllegalArgumentException instead of returning null.
                val tsb = IntentCompat.getParcelableExtra(activity.intent, "TsbKey", Tsb::class.java)
                    ?: throw IllegalArgumentException(
                        "Did not pass TSB to this page"
                    )
                return tsb
            }
            else -> {
                val lastConnectedTime = activity.lastConnectedTime
                val wifiName = activity.tsb.wifiName
                val dialogFragment = S1ConnectionHelpFragment()
                val bundle = Bundle()
                // The help dialog reads its Wi-Fi name and last connection time from these
                // argument keys.
                bundle.putSerializable("WifiNameKey", wifiName)
                bundle.putSerializable("LastConnectedKey", lastConnectedTime)
                dialogFragment.setArguments(bundle)
                val it = activity.supportFragmentManager
                dialogFragment.show(it, "S1ConnectionHelpFragment")
                return Unit
            }
        }
    }
}
