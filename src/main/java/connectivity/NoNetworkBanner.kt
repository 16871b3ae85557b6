package connectivity

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.controls.ControlsHelper
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem

/**
 * Shows the no-network banner at the top of [container] while [isConnected] is false and removes
 * it once the connection is back. The change is posted to the container's thread, since the
 * updates may arrive on a background dispatcher.
 */
fun updateSnackbar(bannerManager: ControlsHelper, container: CoordinatorLayout, isConnected: Boolean) {
    container.post {
        // Error items are equal when their texts are, so a new item finds the banner shown before.
        val item = ErrorMessageItem(container.context.getString(R.string.no_network_connection))
        if (isConnected) {
            bannerManager.removePopup(container, item)
        } else {
            bannerManager.showPopup(container, item, SnackbarPosition.Top)
        }
    }
}
