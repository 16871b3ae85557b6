package status

import android.content.IntentFilter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.controls.ControlsHelper
import app.ui.sheet.BannerMaintenanceReceiver
import com.garmin.android.apps.dive.network.status.ServerStatusManager

/**
 * The server maintenance and server outage banners of one screen: while its receivers are
 * registered, ServerStatusManager's local broadcasts reach two BannerMaintenanceReceivers
 * (maintenance, status), which show or dismiss the banners in [bannerContainer] through
 * [bannerManager].
 */
class BannerMaintenanceStatusObserver(
    val bannerManager: ControlsHelper,
    val bannerContainer: CoordinatorLayout
) {
    private val maintenanceReceiver = BannerMaintenanceReceiver(this, 0)
    private val statusReceiver = BannerMaintenanceReceiver(this, 1)

    fun registerReceivers() {
        val broadcasts = LocalBroadcastManager.getInstance(bannerContainer.context)
        broadcasts.registerReceiver(maintenanceReceiver, IntentFilter(ServerStatusManager.serverMaintenanceBroadcast))
        broadcasts.registerReceiver(statusReceiver, IntentFilter(ServerStatusManager.serverStatusBroadcast))
    }

    fun unregisterReceivers() {
        val broadcasts = LocalBroadcastManager.getInstance(bannerContainer.context)
        broadcasts.unregisterReceiver(maintenanceReceiver)
        broadcasts.unregisterReceiver(statusReceiver)
    }

    companion object {
        /** The language that the outage message is asked in: the device's, e.g. "en". */
        fun languageCode(observer: BannerMaintenanceStatusObserver): String =
            observer.bannerContainer.resources.configuration.locales[0].language
    }
}
