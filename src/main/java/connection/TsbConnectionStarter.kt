package connection

import android.content.Context
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import dialogs.DialogFactory
import tsb.ui.ContextDialogClickListener

/**
 * Starts connecting the phone to [tsb]: the Bridge connection is looked up again from the current
 * Wi-Fi, and the user is asked to join the unit's network, with a button to the Wi-Fi settings.
 */
fun startConnection(context: Context, tsb: Tsb) {
    TsbConnectionManager.refreshConnection()
    val builder = DialogFactory.createBuilder(context)
    builder.setTitle(context.getString(R.string.tsb_network_dialog_title, "Descent S1"))
    builder.setMessage(context.getString(R.string.proUpdateConnToYourMessage, tsb.wifiName))
    builder.setPositiveButton(context.getString(R.string.wifi_settings), ContextDialogClickListener(builder, 0))
    builder.setNegativeButton(context.getString(R.string.dismiss), null)
    builder.show()
}
