/*
 * Builds the SSO embed widget URL from the authentication config, the preferred environment and
 * the activity's locale, requests it once, and records the outcome under Endpoint.LoadSignIn: idle
 * on HTTP 200, otherwise an ErrorResult. Every failure in building or requesting the URL ends in
 * the same catch.
 */
package app.devtest

import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import app.util3.AuthenticationHelper
import app.util3.Utils2
import app.util5.GeneralUtils
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusActivity
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class CheckSsoEmbedCoroutine(
    private val activity: TestApiStatusActivity,
    private val viewModel: TestApiStatusViewModel
) {
    suspend operator fun invoke() {
        val endpoint = Endpoint.LoadSignIn
        try {
            val config = AuthenticationHelper.getConfig()
            val prefEnv = AuthenticationHelper.getPreferredUserEnvironment()
            // The SSO host is used both as the request host and inside gauthHost.
            val env = GeneralUtils.toGarminEnvironment(prefEnv).ssoHost
            val clientId = config.title
            val locale = Utils2.getLanguageTag(activity)
            val showPassword = config.showBackButton
            val mfaRequired = config.isAutoFillEnabled
            // A null styleEnvironments throws here; a missing key gives null, which is written
            // into the query as cssUrl=null.
            val css = config.styleEnvironments!![prefEnv.name]
            // Query values are inserted as they are, without URL encoding.
            val url = FirebasePerfUrlConnection.instrument(
                URL(
                    "https://${env}/sso/embed?clientId=$clientId&locale=$locale&gauthHost=${env}/sso&reauth=true&mobile=true&id=gauth-widget&embedWidget=true" +
                            "&createAccountShown=false&displayNameShown=false&showPassword=$showPassword&mfaRequired=${mfaRequired}&cssUrl=${css}"
                ).openConnection()
            ) as HttpURLConnection
            try {
                // Reading responseCode sends the request; any status but 200 throws.
                if (url.responseCode != HttpURLConnection.HTTP_OK)
                    throw Exception("Bad status code from server: ${url.responseCode}")
            } finally {
                // Disconnect runs even when the status check throws.
                url.disconnect()
            }
            viewModel.setEndpointStatus(endpoint, PendingResult.idle)
        } catch (e: java.lang.Exception) {
            viewModel.setEndpointStatus(endpoint, ErrorResult(e))
        }
    }
}
