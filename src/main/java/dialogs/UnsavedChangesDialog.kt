package dialogs

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ButtonDialog

/**
 * Asks whether to leave with unsaved changes. Discard closes the dialog and runs [onDiscard];
 * Cancel only closes it.
 */
fun UnsavedChangesDialog(context: Context, onDiscard: () -> Any?): ButtonDialog {
    val dialog = ButtonDialog(context)
    dialog.titleText = context.getString(R.string.unsaved_changes_title)
    dialog.messageText = context.getString(R.string.unsaved_changes_body)
    dialog.setFirstButtonDefault(context.getString(R.string.button_discard)) { onDiscard() }
    dialog.setSecondButtonDefault(context.getString(R.string.cancel))
    dialog.show()
    return dialog
}
