/*
 * Supplies the scanner's texts from string resources, resolved with the Context passed to each
 * call; the message and button label each take the app name as their format argument.
 */
package com.garmin.android.apps.dive.ui.common.qr

import android.content.Context
import app.qrscan.ScannerStrings
import com.garmin.android.apps.dive.R

class QrScanStrings : ScannerStrings{
    override fun title(context:Context): String =
        context.getString(R.string.wizard_bond_title)

    override fun message(context:Context): String =
        context.getString(R.string.qr_code_message, context.getString(R.string.app_name))

    override fun hint(context:Context): String =
        context.getString(R.string.qr_code_tap_for_help)

    override fun buttonLabel(context: Context): String =
        context.getString(R.string.wizard_bond_button_manual, context.getString(R.string.app_name))

}
