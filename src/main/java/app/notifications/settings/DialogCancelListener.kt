package app.notifications.settings

import android.content.DialogInterface

/**
 * Cancels the dialog it is invoked with.
 */
class DialogCancelListener() : (DialogInterface, Int) -> kotlin.Unit {
    companion object {
        val CANCEL_ACTION = DialogCancelListener()
        val CANCEL_ACTION_ALT = DialogCancelListener()
    }

    override fun invoke(dialog: DialogInterface, which: Int) {
        // Both branches cancel, so CANCEL_ACTION and CANCEL_ACTION_ALT behave alike; which is
        // ignored.
        when(this) {
            CANCEL_ACTION -> dialog.cancel()
            else -> dialog.cancel()
        }
    }
}
