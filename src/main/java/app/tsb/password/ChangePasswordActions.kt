/*
 * Maps an index to a callback for ChangePasswordActivity. Index 0 returns the selected menu item
 * id as the activity result and finishes the activity. Index 1 saves the password directly on API
 * 30 and up and shows a dialog below that. Index 2 copies the password to the clipboard and then
 * saves it, and any other index just saves it. The dialog's buttons are instances of this class
 * with indices 2 and 3, so both dialog paths end in savePassword with the activity's mTsb.
 */
package app.tsb.password

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.ChangePasswordActivity

/**
 * Menu and dialog callbacks of [ChangePasswordActivity], selected by [index].
 */
class ChangePasswordActions(
    val changePasswordActivity: ChangePasswordActivity,
    val index: Int
) : kotlin.Function1<Any?, kotlin.Unit> {

    /**
     * value is read only for index 0, where it must be a MenuItem or the cast throws.
     */
    override fun invoke(value: Any?) {
        val activity = changePasswordActivity
        when (index) {
            0 -> {
                // Hands the selected tab back to the caller.
                val item = value as MenuItem
                val intent = Intent()
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId)
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent)
                activity.finish()
            }
            1 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    activity.viewModel.savePassword(activity.mTsb)
                } else {
                    // Below API 30 the first button also copies the password to the clipboard.
                    val buttonDialog = ButtonDialog(activity)
                    buttonDialog.titleText = activity.getString(R.string.pass_phrase_reset_failed_dialog_title)
                    val firstText = activity.getString(R.string.ok_button)
                    buttonDialog.setFirstButton(text = firstText, onClick = ChangePasswordActions(activity, 2))
                    val secondText = activity.getString(R.string.retry_button)
                    buttonDialog.setSecondButtonDefault(secondText, onClick = ChangePasswordActions(activity, 3))
                    buttonDialog.show()
                }
            }
            2 -> {
                val clipboard = ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                // Without a clipboard service the copy is skipped, but the save below still runs.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            activity.getString(R.string.pass_phrase),
                            activity.viewModel.password.value as CharSequence?
                        )
                    )
                }
                activity.viewModel.savePassword(activity.mTsb)
            }
            else -> {
                // Reached by index 3, the dialog's second button, and by any index not listed
                // above.
                activity.viewModel.savePassword(activity.mTsb)
            }
        }
    }
}
