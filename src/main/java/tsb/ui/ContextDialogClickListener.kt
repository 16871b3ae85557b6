/*
 * Dialog button handler that opens the system Wi-Fi settings screen, started from the dialog
 * builder's context, and then closes the dialog.
 */
package tsb.ui

import android.content.DialogInterface
import androidx.core.content.ContextCompat
import android.app.AlertDialog
import app.tsb.NetworkBinder

class ContextDialogClickListener(private val builder: AlertDialog.Builder, private val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = NetworkBinder.createWifiSettingsIntent(builder.context)
        ContextCompat.startActivity(builder.context, intent, null)
        dialog.dismiss()
    }
}
