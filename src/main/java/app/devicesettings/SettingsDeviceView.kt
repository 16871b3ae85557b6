/*
 * Settings row that shows the configured device's name, image and connection status, plus an
 * action label that calls forgetDevice when tapped. During init it inflates the layout, fills the
 * fixed texts and registers itself with the BluetoothErrorStatusTransform controller. updateTexts
 * later rewrites the action, status and detail texts from controller.errorStatus. onDispose
 * unregisters, which balances the registration made in init.
 */
package app.devicesettings

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import device.bluetooth.ConnectionError
import device.bluetooth.BluetoothErrorStatusTransform
import app.image.IconLoader
import app.welnonix.init.ConnectionHost
import app.welnonix.init.WelnoNixInitializer
import ui.settings.SettingsItemView

/**
 * UI for the device's connection status and its pairing or forget action
 */
internal class SettingsDeviceView(fragment: SettingsDeviceFragment, private val controller: BluetoothErrorStatusTransform, settingsViewModel: SettingsViewModel, params: Map<*, *>?) :
        SettingsItemView(fragment.requireContext(), null), ConnectionHost {

    override fun onDispose() {
        controller.unregisterForUpdates()
    }

    /**
     * These three views are kept as fields because updateTexts rewrites them after construction.
     */
    val detailText: StyledTextView
    val actionText: StyledTextView
    val secondaryText: StyledTextView

    init {
        inflate(getContext(), R.layout.settings_connection_item, this)
        val iconLayout = findViewById<AppCompatImageView>(R.id.rtsSettingDeviceIcon)
        val deviceNameTextView = findViewById<StyledTextView>(R.id.rtsSettingProductName)
        secondaryText = findViewById(R.id.rtsSettingStatus)
        val connection = findViewById<StyledTextView>(R.id.rtsSettingConnection)
        detailText = findViewById(R.id.rtsSettingDetail)
        actionText = findViewById(R.id.rtsSettingAction)
        // Registration comes after the three text fields are assigned, so a callback into
        // updateTexts during registration finds them set.
        controller.registerForUpdates(this)
        deviceNameTextView.text = WelnoNixInitializer.options.deviceInfo.displayName
        val imageUrl = WelnoNixInitializer.options.deviceInfo.imageUrl

        // With no imageUrl the row shows the bundled watch_placeholder drawable. Otherwise
        // IconLoader fetches the image from the server into the icon view.
        if (imageUrl != null) {
            IconLoader.loadImageFromServer(context, imageUrl, iconLayout)
        } else {
            iconLayout.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.watch_placeholder))
        }

        // The connection label is fixed at ble_connect and is resolved through controller.context,
        // not the view's own context.
        connection.text = controller.context.getString(R.string.ble_connect)
        // The click passes this row, as the ConnectionHost, to the controller.
        actionText.setOnClickListener {
            controller.forgetDevice(this@SettingsDeviceView)
        }
    }

    fun updateTexts(status: String) {
        val connectionStatus = controller.errorStatus
        val context = controller.context
        // Only PAIRING_FAILED selects the pair action, and every other status selects forget. For
        // example, PAIRING_FAILED gives ble_pair_action here and ble_pairing for both the status
        // and detail texts.
        val action = (when (connectionStatus) {
            ConnectionError.PAIRING_FAILED -> {
                context.getString(R.string.ble_pair_action)
            }
            else -> {
                context.getString(R.string.ble_forget_action)
            }
        }).takeIf { it.isNotEmpty() } ?: ""

        actionText.text = action

        // This uses the same two-way split as the action text, so the status text always matches
        // the action label.
        val secondaryTextString: String = when (controller.errorStatus) {
            ConnectionError.PAIRING_FAILED -> {
                context.getString(R.string.ble_pairing)
            }
            else -> {
                context.getString(R.string.ble_forgotten)
            }
        }

        secondaryText.text = secondaryTextString

        val detailTextString: String = when (controller.errorStatus) {
            ConnectionError.PAIRING_FAILED -> {
                context.getString(R.string.ble_pairing)
            }
            else -> {
                // ble_forgot is formatted with the device's displayName as its argument.
                context.getString(R.string.ble_forgot,
                    WelnoNixInitializer.options.deviceInfo.displayName)
            }
        }
        detailText.text = detailTextString
    }
}
