/*
 * A clickable text span whose action and link styling both switch on an integer kind. Each branch
 * casts view and payload to the type that kind expects, so a mismatched pairing throws
 * ClassCastException. URL spans need an InteractiveTextView host and a Ref.ObjectRef holding a
 * String. Bluetooth spans need a TextView host and a DeviceLinkBanner payload. Privacy spans need
 * a TextView host and a ClickCallback. Any other kind needs an InformationView host and a String
 * payload.
 */
package settings.views

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import callbacks.ClickCallback
import com.garmin.android.apps.dive.R
import com.garmin.realtimesettings.app.baseviews.custom.DeviceLinkBanner
import information.InformationView
import kotlin.jvm.internal.Ref

class ClickableAction(private val view: View, private val kind: Int, private val payload: Any?) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            KIND_URL -> with(view as InteractiveTextView) {
                // The URL is read from the reference's element at click time, so whatever the
                // element holds then is what opens.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((payload as Ref.ObjectRef<*>).element as String)))
            }
            KIND_BLUETOOTH -> {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // A device with no Bluetooth adapter gives null, which counts as disabled.
                val isBLEEnabled = bluetoothAdapter?.isEnabled ?: false

                with (payload as DeviceLinkBanner) {
                    when (isBLEEnabled) {
                        true -> startCompanionDeviceLink()
                        else -> {
                            // With Bluetooth off, the user is asked to turn it on, under request
                            // code 456.
                            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 456)
                        }
                    }
                }
            }
            KIND_PRIVACY -> (payload as ClickCallback).invoke()
            else -> (view as InformationView).openLink(payload as String)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            KIND_URL -> {
                super.updateDrawState(ds)

                ds.isUnderlineText = false

                with((view as InteractiveTextView).context) {
                    if (this != null) { ds.color = ContextCompat.getColor(this, R.color.settings_link_color_p17) }
                }
            }
            KIND_BLUETOOTH -> {
                ds.color = ContextCompat.getColor((view as TextView).context, R.color.settings_bluetooth_link_color_p17)
                ds.isUnderlineText = false
            }
            KIND_PRIVACY -> {
                val context = (view as TextView).context

                ds.color = ContextCompat.getColor(context, R.color.settings_privacy_link_color_p17)
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)

                ds.isUnderlineText = false
            }
        }
    }

    companion object {
        const val KIND_URL: Int = 0
        const val KIND_BLUETOOTH: Int = 1
        const val KIND_PRIVACY: Int = 2
    }
}
