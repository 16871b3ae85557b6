/*
 * Supplies the title, message, hint and button text that the QR scan flow shows when a scanned
 * link is rejected. Each string is read from resources using the caller's Context.
 */
package app.devicesetup.tsb

import android.content.Context
import app.qrscan.ScannerStrings
import com.garmin.android.apps.dive.R

class TsbStringResources : ScannerStrings {
    override fun title(context: Context): String = context.getString(R.string.tsb_add_connect)
    override fun message(context: Context): String = context.getString(R.string.tsb_qr_code)
    override fun hint(context: Context): String = context.getString(R.string.device_pairing_unavailable)
    override fun buttonLabel(context: Context): String = context.getString(R.string.ok)
}
