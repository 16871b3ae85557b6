package bannertask

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.controls.ControlsHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.InfoMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import snackbar.SnackbarPosition

/**
 * Shows the Bluetooth banner in [container] while Bluetooth is off and removes it once it is on.
 */
class BluetoothBannerUpdateTask(
    private val bannerManager: ControlsHelper,
    private val container: CoordinatorLayout,
    private val isBluetoothOn: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The banner is a view, so it is changed on the main thread.
        withContext(Dispatchers.Main) {
            val banner = InfoMessage(
                container.context.getString(R.string.make_sure_bluetooth_is_turned_on_and_your_device_is_within_range)
            )
            if (isBluetoothOn) {
                bannerManager.removePopup(container, banner)
            } else {
                bannerManager.showPopup(container, banner, SnackbarPosition.Top)
            }
        }
    }
}
