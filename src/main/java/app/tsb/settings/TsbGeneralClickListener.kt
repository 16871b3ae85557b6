/*
 * Handles taps on the unit's general settings screen, choosing the action by the kind given at
 * construction. Kinds 0 and 1 open the light indicator and Wi-Fi screens for a result, passing the
 * selected tab and, for Wi-Fi, the unit. Kind 2 starts a messaging coroutine, kind 3 shows the
 * turn-off alert, and kind 4 starts a software update or asks to reconnect first. Any other kind
 * opens the connection status screen, and each branch returns straight after its work.
 */
package app.tsb.settings

import com.garmin.android.apps.dive.R
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.net.NetworkCapabilities
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators.TsbLightIndicatorsActivity
import com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi.TsbWifiActivity
import com.garmin.android.apps.dive.ui.tsb.settings.S1ConnectionStatusActivity
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import app.tsb.TsbConnectionManager
import app.tsb.NetworkBinder
import app.devicescan.prereq.DialogClickListener
import dialogs.DialogFactory
import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import kotlinx.coroutines.launch
import java.text.NumberFormat

class TsbGeneralClickListener(
    private val activity: TsbGeneralActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val selectedTab = activity.integerValue
                val intent = Intent(activity, TsbLightIndicatorsActivity::class.java)
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", selectedTab)
                // The tab id is also the request code, so this result can be told apart from the
                // Wi-Fi screen's, which uses secondTabId.
                activity.startActivityForResult(intent, activity.firstTabId, activity.bundleValue)
                return
            }
            1 -> {
                val tsb = activity.mTsb
                val selectedTab = activity.integerValue
                val intent = Intent(activity, TsbWifiActivity::class.java)
                intent.putExtra("TsbKey", tsb)
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", selectedTab)
                activity.startActivityForResult(intent, activity.secondTabId, activity.bundleValue)
                return
            }
            2 -> {
                // The messaging work runs on the default dispatcher in the activity's lifecycle
                // scope, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Default, block = TsbGeneralMessagingCoroutine(activity))
                return
            }
            3 -> {
                val title = activity.getString(R.string.tsb_turn_off_title)
                // The count is formatted with the locale's integer format, so its digits match the
                // user's language before it goes into the message.
                val numberFormat = NumberFormat.getIntegerInstance()
                val format = numberFormat.format(10L)
                val message = activity.getString(R.string.tsb_turn_off_message, "Descent S1", format, activity.getString(R.string.password_help))
                val positiveButtonText = activity.getString(R.string.settings_ok)
                val secondButtonText = activity.getString(R.string.password_help)
                val config = ReusableAlertDialogConfig(
                    title,
                    message,
                    true,
                    positiveButtonText,
                    secondButtonText
                )
                val fragClass = TsbGeneralMenuHandler(activity, 1)
                // The alert is tagged 3, and its buttons go to the menu handler built with kind 1.
                TaggedHolder(3, config, fragClass).showAlert(activity)
                return
            }
            4 -> {
                // Nothing happens when the unit is already connected.
                if (!activity.isUnitConnected) {
                    if (TsbConnectionManager.isConnectedToUnit(activity.mTsb.unitId)) {
                        val boundNet = NetworkBinder.connectivityManager.boundNetworkForProcess
                        val caps = if (boundNet != null) NetworkBinder.connectivityManager
                            .getNetworkCapabilities(boundNet) else null
                        // The reconnect prompt appears only when the manager reports a link to
                        // this unit and the process-bound network is missing or not cellular. In
                        // every other case the flow falls through to the update.
                        if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            val title = activity.getString(R.string.tsb_reconnect_title, "Descent S1")
                            val message = activity.getString(R.string.tsb_reconnect_message, activity.mTsb.wifiName)
                            // The connection is refreshed before the dialog is shown, whichever
                            // button the user then picks.
                            TsbConnectionManager.refreshConnection()
                            val builder = DialogFactory.createBuilder(activity)
                            builder.setTitle(title)
                            builder.setMessage(message)
                            builder.setPositiveButton(activity.getString(R.string.settings_2), DialogClickListener(10, activity, null))
                            // The second button only closes the dialog.
                            builder.setNegativeButton(activity.getString(R.string.common_cancel_p08), null)
                            builder.show()
                            return
                        }
                    }
                    // The software row is updated with a null value and a true flag before the
                    // update runs on the view model scope, which is cancelled only when the view
                    // model is cleared.
                    activity.updateSoftwareRow(null, true)
                    val model = activity.viewModel
                    model.viewModelScope.launch(Dispatchers.Default, block = TsbGeneralS1UpdateLauncher(activity, model))
                }
                return
            }
            else -> {
                val tsb = activity.mTsb
                val intent = Intent(activity, S1ConnectionStatusActivity::class.java)
                intent.putExtra("TsbKey", tsb)
                activity.startActivity(intent)
                return
            }
        }
    }
}
