/*
 * Routes a click on the Tsb screen to one of five actions chosen by the type given at
 * construction. Types 0 to 2 act at once: asking for permissions, explaining a name migration, or
 * opening the general settings screen. Type 3 and any other value first ask TsbConnectionManager
 * whether this unit is connected; if so they start the update or open session history, and if not
 * they refresh the connection and show a dialog pointing to Wi-Fi settings. Each action except the
 * permission request reads activity.mTsb, so it must be set before such a click arrives.
 */
package tsb.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import dialogs.DialogFactory
import app.devicescan.prereq.DialogClickListener
import app.devicesetup.tsb.DialogButtonListener
import app.dive.util3.LocationUtil
import app.dive.util.Callbacks
import app.tsb.TsbConnectionManager
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import kotlinx.coroutines.launch

/**
 * type is fixed per instance, so each clickable view needs its own listener carrying its own
 * number.
 */
class TsbActivityClickListener(private val activity: TsbActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val descentS1Name = LocationUtil.getDescentS1Name(activity)

                // The second name from LocationUtil is passed as the request code, and the first
                // name travels alongside it.
                val requestCode = LocationUtil.getS1Name(activity)

                Callbacks.requestPermissions(
                    activity,
                    activity.requiredPermissions,
                    activity.permissionRequestCode, requestCode, descentS1Name
                )
            }

            1 -> {
                val builder = DialogFactory.createBuilder(activity)
                builder.setTitle(activity.getString(R.string.tsbNameMigrationTitle))
                val message = builder.context.getString(R.string.tsbNameMigrationMessage)
                // String.format puts the SSID into the resource's placeholder, so the message
                // names the unit's current network.
                builder.setMessage(String.format(message, activity.mTsb.ssid))
                // OK opens Wi-Fi settings through ContextDialogClickListener; Cancel has no
                // listener and only closes the dialog, as does tapping outside, since the dialog
                // is cancelable.
                builder.setPositiveButton(
                    R.string.ok,
                    ContextDialogClickListener(builder, 0)
                )
                builder.setCancelable(true)
                builder.setNegativeButton(R.string.cancel, null)

                builder.show()
            }

            2 -> {
                val image = activity.mTsb
                val tabIndex = activity.integerValue
                val intent = Intent(activity, TsbGeneralActivity::class.java)
                // The Tsb and current tab index travel as extras under these keys, and the result
                // comes back to the activity under tabRequestCode.
                intent.putExtra("TsbKey", image)
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", tabIndex)
                activity.startActivityForResult(intent, activity.tabRequestCode, activity.bundleValue)
            }

            3 -> {
                val unitId = activity.mTsb.unitId
                val isCurrent = TsbConnectionManager.isConnectedToUnit(unitId)
                if (isCurrent) {
                    // Launched in lifecycleScope, so the update-data fetch is cancelled if the
                    // activity is destroyed first.
                    activity.lifecycleScope.launch {
                        LaunchUpdateCoroutine(activity).invoke()
                    }
                } else {
                    // Not connected: the message carries the unit's Wi-Fi name, and the title
                    // passes a fixed device label.
                    val title = activity.getString(R.string.tsb_network_dialog_title, "Descent S1")
                    val message = activity.getString(R.string.proUpdateConnToYourMessage, activity.mTsb.wifiName)

                //refresh connections
                TsbConnectionManager.refreshConnection()
                    // The positive button opens Wi-Fi settings through DialogClickListener, and
                    // Dismiss only closes the dialog through DialogButtonListener.
                    val connectionConfirmDialog = DialogFactory.createBuilder(activity)
                    connectionConfirmDialog.setTitle(title)
                    connectionConfirmDialog.setMessage(message)
                    connectionConfirmDialog.setPositiveButton(
                        activity.getString(R.string.wifi_settings),
                        DialogClickListener(10, activity, null)
                    )
                    connectionConfirmDialog.setNegativeButton(
                        activity.getString(R.string.dismiss),
                        DialogButtonListener(null, 1)
                    )
                    connectionConfirmDialog.show()
                }
            }

            else -> {
                // Any type other than 0 to 3 lands here and opens session history, guarded by the
                // same connection check as the update branch.
                val unitId = activity.mTsb.unitId
                val isCurrent = TsbConnectionManager.isConnectedToUnit(unitId)
                if (isCurrent) {
                    val image = activity.mTsb
                    val tabIndex = activity.integerValue
                    val intent = Intent(activity, TsbSessionHistoryActivity::class.java)
                    intent.putExtra("TsbKey", image)
                    intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", tabIndex)
                    // Same extras, request code and options bundle as the settings screen, so the
                    // activity gets both results back under tabRequestCode.
                    activity.startActivityForResult(intent, activity.tabRequestCode, activity.bundleValue)
                } else {
                    // This dialog differs from the update one only in its message resource; the
                    // buttons and the refresh call are the same.
                    val title = activity.getString(R.string.tsb_network_dialog_title, "Descent S1")
                    val message = activity.getString(R.string.tsb_sessions_dialog_message, activity.mTsb.wifiName)

                //refresh connections
                TsbConnectionManager.refreshConnection()
                    val connectionConfirmDialog = DialogFactory.createBuilder(activity)
                    connectionConfirmDialog.setTitle(title)
                    connectionConfirmDialog.setMessage(message)
                    connectionConfirmDialog.setPositiveButton(
                        activity.getString(R.string.wifi_settings),
                        DialogClickListener(10, activity, null)
                    )
                    connectionConfirmDialog.setNegativeButton(
                        activity.getString(R.string.dismiss),
                        DialogButtonListener(null, 1)
                    )
                    connectionConfirmDialog.show()
                }
            }
        }
    }
}
