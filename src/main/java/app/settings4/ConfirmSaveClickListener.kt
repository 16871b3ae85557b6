/*
 * Dialog button handler that counts one more save attempt and then retries the save with the same
 * data. Kind 0 increments the activity's pendingTab and any other kind increments pendingOrder;
 * the retry dialogs compare these counters with 2.
 */
package app.settings4

import android.content.DialogInterface

class ConfirmSaveClickListener(
    private val coordinator: SettingsCoordinator,
    private val originalDto: String,
    private val updatedDto: String,
    private val differenceMap: HashMap<String, Any?>,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(iface: DialogInterface, clickedWhich: Int) {
        when (kind) {
            0 -> coordinator.settingsActivity.pendingTab++
            else -> coordinator.settingsActivity.pendingOrder++
        }
        coordinator.performSave(originalDto, updatedDto, differenceMap)
    }
}
