/*
 * Supplies the scanner screen's four texts, each looked up from the app's string resources through
 * the given Context on every call.
 */
package app.qrscan

import com.garmin.android.apps.dive.R
import android.content.Context

class QrScanStrings : ScannerStrings {
	/**
	 * The scanning screen uses this both as the window title and as the heading above the message.
	 */
	override fun title(context: Context) = context.getString(R.string.set_up_new_device_scan_qr_code_screen_description)
	override fun message(context: Context) = context.getString(R.string.qr_scan_device_code_message)
	override fun hint(context: Context) = context.getString(R.string.tsb_checking_for_updates_skip)
	override fun buttonLabel(context: Context) = context.getString(R.string.qr_code_scanner_any_problems_text)
}
