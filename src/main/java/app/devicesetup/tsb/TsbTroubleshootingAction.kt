/*
 * Function object bound to a troubleshooting fragment that performs one of two navigation actions
 * chosen by an integer code. Both branches read the context through requireContext, so the
 * fragment must be attached when it is invoked.
 */
package app.devicesetup.tsb

import app.dive.util3.SsoUtil
import app.dive.util3.WebUtil
import app.input.ActivityType
import app.input.StoreNavigation
import app.util6.isFlagSet
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbTroubleshootingFragment

internal class TsbTroubleshootingAction(
    private val fragment: TsbTroubleshootingFragment,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Code 0 opens the store; every other value, not only 1, opens the support page.
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                StoreNavigation.openStore(context, ActivityType.Dive, isFlagSet(SsoUtil.serviceConfig))
            }
            else -> {
                val context = fragment.requireContext()
                WebUtil.openUrl(context, WebUtil.getSupportUrl())
            }
        }
    }
}
