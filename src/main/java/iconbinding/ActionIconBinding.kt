package iconbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.accessibility.loadIcon
import app.helpers.PairingHelper.Companion.parseRowId
import app.ui.actionbar.RowType
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import connection.ConnectionUtils
import device.bluetooth.DeviceTransform
import menuactions.MenuActionHandler

/**
 * Binds the action of a row to [view]: an image view shows the row's icon, and a click sends the
 * row's action to the device while it is connected. The device's answer reaches the screen through
 * the view model's dialog state.
 */
fun bindActionIcon(
    fragment: SettingsDeviceFragment,
    view: View,
    transform: DeviceTransform,
    settingsViewModel: SettingsViewModel,
    viewAttrs: Map<String, Any?>
) {
    if (view is AppCompatImageView) {
        view.loadIcon(DeviceTransform.iconInfoFrom(settingsViewModel, viewAttrs), fragment.lifecycleScope)
    }
    view.setOnClickListener {
        if (ConnectionUtils.checkDeviceConnected(fragment)) {
            val rowId = parseRowId(viewAttrs["rowId"]?.toString())
            settingsViewModel.updateViews(fragment.requireContext(), RowType.ACTION, rowId, null) { null }
        } else {
            MenuActionHandler.showDeviceNotConnected(fragment, transform.javaClass.simpleName, viewAttrs)
        }
    }
}
