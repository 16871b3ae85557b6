package menuactions

import app.message.MenuChangeResponse
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import connection.ConnectionUtils
import maps.getIntFromMap

/**
 * The save entry of the options menu: like a custom action, it sends its menu id to the device
 * while the device is connected, and the answer goes to the handler's callback.
 */
class SaveActionHandler(
    private val compositionId: Int,
    private val fragment: SettingsDeviceFragment,
    private val settingsViewModel: SettingsViewModel,
    private val handler: MenuActionHandler,
    private val viewComposition: Map<String, Any?>
) : () -> Unit {

    override fun invoke() {
        if (!ConnectionUtils.checkDeviceConnected(fragment)) {
            MenuActionHandler.showDeviceNotConnected(fragment, "ACTION_SAVE", viewComposition)
            return
        }
        val menuId = getIntFromMap("menuId", viewComposition)
        if (menuId < 0) return
        MenuActionHandler.performMenuAction(fragment, settingsViewModel, compositionId, menuId, handler.callback)
    }
}
