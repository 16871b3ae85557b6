package app.qrscan

import android.content.Context
import com.garmin.android.apps.dive.R

/**
 * Text for a scan that failed without a failure text of its own; each string is read from the
 * given context at call time.
 */
class DefaultQrScanError : ScannerStrings {
    override fun title(context: Context): String = context.getString(R.string.scan_title)
    override fun message(context: Context): String = context.getString(R.string.manual_entry_qr_error_invalid)
    override fun hint(context: Context): String = context.getString(R.string.qr_code_scanner_any_problems_text)
    override fun buttonLabel(context: Context): String = context.getString(R.string.scan_again)
}
