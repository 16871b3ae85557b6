/*
 * Builds the diagnostics report off the main thread, keeps it in the activity's exportName for the
 * later zip export, and shows it as HTML in the activity's web view.
 */
package app.valmerel

import android.util.Base64
import android.webkit.WebView
import com.garmin.android.apps.dive.ui.more.settings.AppDiagnosticsActivity
import app.util8.ComposeHelpers
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DiagnosticsReportRunner(private val activity: AppDiagnosticsActivity) {
    public suspend fun run()
        = coroutineScope {
            try {
                // Report building runs on Dispatchers.Default so the calling dispatcher is not
                // blocked, and the result is cast to String.
                val diagData = withContext(Dispatchers.Default) {
                    activity.diagnosticsHelper.build(activity)
                } as String

                activity.exportName = diagData
                val binding = activity.binding
                val webView: WebView = binding.containedWebView

                var diagDataBytes = diagData.toByteArray(Charsets.UTF_8)
                // Passing base64 as the encoding stops characters such as # and % in the HTML from
                // being read as URL syntax by loadData.
                webView.loadData(
                    Base64.encodeToString(diagDataBytes, Base64.NO_PADDING),
                    "text/html",
                    "base64"
                )

            } catch (e: UnsupportedEncodingException) {
                ComposeHelpers.logError("Error creating report: ", e.message, "AppDiagnosticsActivity", null)
            }
        }
}
