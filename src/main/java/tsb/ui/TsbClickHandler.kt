/*
 * Opens screens or dialogs when a tsb row or its update count is tapped. For the update count, a
 * connected unit starts an asynchronous fetch of the update list, and the update screen opens only
 * if that list is non-empty. An unconnected unit gets a connection refresh and an error dialog
 * offering retry or cancel. Taps elsewhere on the row open the tsb details screen.
 */
package tsb.ui

import android.view.View
import dialogs.DialogFactory
import app.devices.TsbDetailsIntents
import app.devicescan.prereq.DialogClickListener
import app.devicesetup.tsb.TsbDialogClickListener
import app.dive.util.Callbacks
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Mode 0 handles clicks on the update count, any other mode clicks on the item itself.
 */
class TsbClickHandler(
        private val itemView: TsbItemView,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (TsbConnectionManager.isConnectedToUnit(itemView.mTsb.unitId)) {
                    // A coroutine waits for the update list before deciding whether to open the
                    // update screen.
                    GlobalScope.launch(Dispatchers.Main) {
                        val updateList = fetchUpdateList(itemView)
                        // An empty update list opens nothing and shows no message.
                        if (updateList.isNotEmpty()) {
                            itemView.context.startActivity(
                                    Callbacks.createTsbUpdateIntent(
                                            itemView.context,
                                            itemView.mTsb,
                                            updateList,
                                            null
                                    )
                            )
                        }
                    }
                    // Returns at once; the launched coroutine finishes later on the main thread,
                    // after onClick has exited.
                    return
                }

                val title = itemView.context.getString(R.string.unable_to_connect_title, "Descent S1")
                val message = itemView.context.getString(R.string.unable_to_connect_message, itemView.mTsb.wifiName)
                val context = itemView.context
                // A connection refresh is requested every time this dialog is about to appear,
                // before the user picks retry or cancel.
                TsbConnectionManager.refreshConnection()
                DialogFactory.createBuilder(itemView.context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(
                                context.getString(R.string.retry),
                                DialogClickListener(10, context, null)
                        )
                        .setNegativeButton(
                                context.getString(R.string.cancel),
                                TsbDialogClickListener(null, 1)
                        )
                        .show()
            }
            else -> {
                // Any mode other than 0 opens the details screen for this row's tsb.
                itemView.context.startActivity(TsbDetailsIntents.createTsbDetailsIntent(itemView.context, itemView.mTsb))
            }
        }
    }
}
