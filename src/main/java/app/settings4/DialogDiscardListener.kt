/*
 * Dialog button handler that leaves the settings screen without saving. Kinds 0 and 1 hide the
 * progress overlay and remove this section's entry from the session map before closing. Any other
 * kind only dismisses the dialog and then closes.
 */
package app.settings4

import android.content.DialogInterface
import app.settings3.DynamicSettingsInitializer

class DialogDiscardListener(
    private val coordinator: SettingsCoordinator,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(iface: DialogInterface, clickedWhich: Int) {
        when (kind) {
            0 -> {
                coordinator.settingsActivity.hideProgressOverlay()
                (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
                    .remove(coordinator.sectionName)
                // The false is forwarded to clearCaches as the saved flag.
                coordinator.closeSettings(false, null)
            }
            1 -> {
                coordinator.settingsActivity.hideProgressOverlay()
                (DynamicSettingsInitializer.sessionGate.target as HashMap<String, *>)
                    .remove(coordinator.sectionName)
                coordinator.closeSettings(false, null)
            }
            else -> {
                iface.dismiss()
                coordinator.closeSettings(false, null)
            }
        }
    }
}
