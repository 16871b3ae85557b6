/*
 * Opens the TSB screen for a deep-linked network. It loads the TSB list off the main thread, picks
 * the first entry whose unit id matches the link's antId, and starts an activity chosen by whether
 * that unit is already connected. When the intent was marked as coming from a QR key, the activity
 * then finishes itself.
 */
package app.devicesetup.tsb

import app.dive.helpers.DiveHelpers
import app.tsb.TsbConnectionManager
import app.tsb.TsbNavigator
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbDeepLinkHandler
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TsbNetworkInfoLaunchCoroutine(
    private val networkInfo: TsbDeepLinkHandler.NetworkInfo,
    private val activity: TsbSetupActivity
) {
    suspend operator fun invoke() {
        val antId = networkInfo.antId
        val tsbList = withContext(Dispatchers.Default) { TsbDeviceListLoaderCoroutine().invoke() } as List<Tsb>
        var tsb: Tsb? = null
        // The first match in list order wins, so later entries are never checked. For example,
        // unitId 3912345678 keeps 345678, which matches an antId of 345678. With no match, nothing
        // is launched.
        for (candidate in tsbList) {
            // Matches either the unit id itself or the six-digit form derived from it.
            if (candidate.unitId == antId || candidate.unitId.toString().takeLast(6).toLong() == antId) {
                tsb = candidate
                break
            }
        }
        if (tsb != null) {
            // The flag defaults to false when the intent lacks "fromQRKey", and finish runs only
            // after the new activity has been started.
            val booleanExtra = activity.intent.getBooleanExtra("fromQRKey", false)
            if (TsbConnectionManager.isConnectedToUnit(tsb.unitId)) {
                activity.startActivity(TsbNavigator.createTsbIntent(activity, tsb, true))
            } else {
                activity.startActivity(DiveHelpers.createTsbIntent(activity, tsb))
            }
            if (booleanExtra) {
                activity.finish()
            }
        }
    }
}
