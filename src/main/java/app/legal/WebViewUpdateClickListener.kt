/*
 * Handles the two buttons of the WebView upgrade dialog. The button is chosen by the mode set at
 * construction, not by the clicked button id. Mode 0 calls launchAndFinish with no intent. Any
 * other mode opens the WebView store page.
 */
package app.legal

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.garmin.android.lib.legal.LegalDocumentFragment

class WebViewUpdateClickListener(val fragment: LegalDocumentFragment, val activity: FragmentActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when(mode) {
            0 -> LegalDocumentFragment.launchAndFinish(activity, dialog, null)
            else -> {
                try {
                    // The market: URI is tried first. If launchAndFinish lets
                    // ActivityNotFoundException escape, for example when no store app is
                    // installed, the same page opens through its https address instead.
                    LegalDocumentFragment.launchAndFinish(activity, dialog, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")))
                } catch (exception: ActivityNotFoundException) {
                    LegalDocumentFragment.launchAndFinish(activity, dialog, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")))
                }
            }
        }
    }
}
