/*
 * Builds the diagnostics zip on the IO dispatcher. If the activity is still resumed, it hides the
 * compose UI, opens an email share intent with the zip attached and finishes the activity.
 * Cancellation is rethrown so that it propagates. Any other failure is logged, shown as a bottom
 * banner and hides the compose UI.
 */
package app.valmerel

import android.content.Intent

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity

import app.dive.util3.AppLogger
import app.dive.util3.SsoUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareDiagnosticsJob(private val activity: AppDiagnosticsActivity) {

    suspend fun run() {
        try {
            val zipUri = withContext(Dispatchers.IO) {
                DiagnosticsZipper(activity).run()
            }
            // If the user left the activity while zipping, the zip is built but nothing is shared.
            if (activity.resumed) {
                activity.setComposeVisible(false)
                val subject = "Dive Diagnostics [" + SsoUtil.getDisplayName() + "]"
                val intent = Intent(Intent.ACTION_SEND).apply {
                    // The rfc822 type limits the share chooser to email apps.
                    type = "message/rfc822"
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_STREAM, zipUri)
                }

                activity.startActivity(intent)
                activity.finish()
            }
        } catch (e: CancellationException) {
            // Rethrown before the general catch, so a cancelled job is not reported as a zip
            // error.
            throw e
        } catch (e: Exception) {

            AppLogger.warn("AppDiagnosticsActivity", "error creating zip file: " + e.message, null)
            BaseActivity.showBottomBanner(
                activity, ErrorMessageItem(
                    activity.getString(R.string.appDiagnosticsErrorCreatingZipFile)
                )
            )
            activity.setComposeVisible(false)
        }
    }
}
