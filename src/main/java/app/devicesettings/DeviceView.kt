package app.devicesettings

import android.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.devices.DeviceConnection
import app.galmerel.DiveGdiProxy
import app.image.IconLoader
import app.welnonix.init.ConnectionHost
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import ui.settings.SettingsItemView

/**
 * The DEVICE_VIEW row of the device settings screen: the device's image and name, and its
 * connection state, which [DeviceConnection] reports through [onDataReceived].
 */
class DeviceView(
    fragment: SettingsDeviceFragment,
    private val controller: DeviceConnection,
    settingsViewModel: SettingsViewModel,
    params: Map<*, *>?
) : SettingsItemView(fragment.requireContext(), null), ConnectionHost {

    /** The last dialog shown for this row, kept so it stays reachable after showing. */
    var dialog: AlertDialog? = null

    private val statusText: StyledTextView

    init {
        inflate(getContext(), R.layout.settings_connection_item, this)
        val iconLayout = findViewById<AppCompatImageView>(R.id.rtsSettingDeviceIcon)
        val deviceNameTextView = findViewById<StyledTextView>(R.id.rtsSettingProductName)
        statusText = findViewById(R.id.rtsSettingStatus)
        val record = controller.mDeviceRecord
        deviceNameTextView.text = record.displayName

        // Without an image URL the placeholder drawable is shown and nothing is fetched.
        if (record.imageURL.isNotEmpty()) {
            IconLoader.loadImageFromServer(context, record.imageURL, iconLayout)
        } else {
            iconLayout.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.watch_placeholder))
        }

        onDataReceived(if (DiveGdiProxy.isDeviceHandshakeCompleted(record.macAddress)) "CONNECTED" else "NOT_CONNECTED")
        // Paired with unregisterForUpdates in onDispose; the controller holds this view until then.
        controller.registerForUpdates(this)
    }

    /** [status] is "CONNECTED" or "NOT_CONNECTED". */
    fun onDataReceived(status: String) {
        statusText.text = context.getString(
            if (status == "CONNECTED") R.string.connected else R.string.device_disconnected
        )
    }

    override fun onDispose() {
        controller.unregisterForUpdates()
    }
}
