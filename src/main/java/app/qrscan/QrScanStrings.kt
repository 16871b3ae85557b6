package app.qrscan

import com.garmin.android.apps.dive.R
import android.content.Context

/**
 * The title string also sets the screen title.
 */
class QrScanStrings : ScannerStrings {
	override fun title(context: Context) = context.getString(R.string.set_up_new_device_scan_qr_code_screen_description)
	/**
	 * A raw integer resource ID, resolved against the app's generated resources.
	 */
	override fun message(context: Context) = context.getString(2131955886)
	override fun hint(context: Context) = context.getString(2131955126)
	override fun buttonLabel(context: Context) = context.getString(R.string.qr_code_scanner_any_problems_text)
}
