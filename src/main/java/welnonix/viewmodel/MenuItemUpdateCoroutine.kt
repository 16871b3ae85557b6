/*
 * Sends one menu item change with the given id and state, logs the reply, and passes it to the
 * callback.
 */
package welnonix.viewmodel

import androidx.room.SwitchingFunctionAdapter
import app.message.MenuChangeResponse
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

class MenuItemUpdateCoroutine(
    private val menuItemId: Int, private val menuItemState: Int,
    private val viewModel: SettingsViewModel, private val callback: SwitchingFunctionAdapter) {

    /**
     * The callback gets the response only after handleMenuChange resumes, on whatever dispatcher
     * runs this call.
     */
    suspend operator fun invoke() {
        val response = MenuChangeResponse.pool.handleMenuChange(menuItemId, menuItemState)
        viewModel.logger.logDebug("updateMenuItem: Response received for update menu item")
        callback.invoke(response)
    }
}
