package app.auth.ui

import android.content.Context
import kotlinx.coroutines.launch
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dive.util.DiveUtils
import cct.CctBackendConfig
import cct.CctRequest
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.google.firebase.encoders.EncodingException
import coroutines.DispatcherProvider
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Listener that delegates method calls to another class
 */
class DelegatingListener(val target: Any) : transport.RequestFunction, Runnable, androidx.core.view.OnApplyWindowInsetsListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * Each override casts target to a different type, so calling a method whose type does not
     * match target throws ClassCastException.
     */
    override fun onApplyWindowInsets(view: android.view.View, compat: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat
    = app.dive.sharing.MediaOverlayView.applyWindowInsets(target as app.dive.sharing.MediaOverlayView, view, compat)
    override fun onRefresh() {
        val activity = target as com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity
        val viewModel = activity.viewModel.value
        // Running in viewModelScope cancels the load when the view model is cleared.
        viewModel.viewModelScope.launch(DispatcherProvider.background) {
            viewModel.loadMaintenanceSchedules()
        }
    }
    override fun run() {
        val frag = target as com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
        
        // When the fragment has no context, nothing runs and no UI callback is posted.
        frag.context?.applicationContext?.let { applicationContext ->
            val localeCountry = Locale.getDefault().country

            // Attempt to get the country stored in the geolocation settings, else the locale's country.
            val prefs = applicationContext.getSharedPreferences("geolocation_settings", Context.MODE_PRIVATE)
            // Falls back to the locale's country only when the key is absent.
            val country = prefs.getString("keyCountry", localeCountry)

            // The fetch blocks the calling thread. Every UI change goes through runOnUiThread.
            if (app.util.Utils.isNetworkConnected(applicationContext)) {
                try {
                    val url = when (app.util3.AuthenticationHelper.getPreferredUserEnvironment()) {
                        app.auth.Environment.CHINA, app.auth.Environment.CHINA_TEST -> {
                            URL("https://static.vendor-cn.example/sso/createAccount/countryAgeMapping.json")
                        }
                        else -> {
                            URL("https://static.vendor.example/sso/createAccount/countryAgeMapping.json")
                        }
                    }
                    // Declared outside the try so finally can disconnect even when reading throws.
                    // Errors from disconnect are swallowed so they don't replace the read result
                    // or the original exception.
                    var connection: URLConnection? = null
                    val htmlText = try {
                        connection = url.openConnection()
                        connection.inputStream.use { inputStream ->
                            net.jalvovia.HttpUtils.readStream(inputStream)
                        }
                    }
                    finally {
                        if (connection is HttpURLConnection) {
                            try {
                                connection.disconnect()
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                    val countryMinAgeMapJson = JSONObject(htmlText)
                    // The empty-string fallback keeps a missing or empty entry from overwriting
                    // the fragment's existing text. The same applies to DEFAULT.
                    var countryMinAgeText = countryMinAgeMapJson.optString(country, "")
                    if (!TextUtils.isEmpty(countryMinAgeText)) {
                        frag.countryMinAgeText = countryMinAgeText
                    }
                    val default = countryMinAgeMapJson.optString("DEFAULT", "")
                    if (!TextUtils.isEmpty(default)) {
                        frag.defaultMinAgeText = default
                    }

                    // Use the stored country to update min age text
                    if (country == "US") {
                        // Only US with a country age different from the default shows both texts
                        // (action 4). Every other case shows only the default (action 3).
                        if (frag.defaultMinAgeText != frag.countryMinAgeText) {
                            net.jalvovia.HttpUtils.runOnUiThread(frag, app.auth.ui.TermsOfUseCallback(frag, 4))
                        } else {
                            // country min age matches the default
                            net.jalvovia.HttpUtils.runOnUiThread(frag, app.auth.ui.TermsOfUseCallback(frag, 3))
                        }
                    } else {
                        net.jalvovia.HttpUtils.runOnUiThread(frag, app.auth.ui.TermsOfUseCallback(frag, 3))
                    }
                }
                catch (ex: Throwable) {
                    // Catches any failure, including a malformed JSON body. Action 1 reposts
                    // action 3, so the default text is still shown.
                    frag.stateHolder.value.error("determineMinAgeText", ex)
                    val absFrag = frag.activity as AbstractBaseActivity
                    absFrag.handleError(ex, app.auth.ui.TermsOfUseCallback(frag, 0), app.auth.ui.TermsOfUseCallback(frag, 1))
                }
            }
            else {
                // When offline, the fetch is skipped and the default text is shown.
                net.jalvovia.HttpUtils.runOnUiThread(frag, app.auth.ui.TermsOfUseCallback(frag, 3))
            }

        }
    }
    @Throws(IOException::class)
    override fun send(input: Any): com.google.crypto.tink.shaded.protobuf.d
    {
        val request = input as CctRequest
        
        val backend = target as CctBackendConfig
        val url = request.url 
        val requestTag = "TRuntime." + "CctTransportBackend"
        // The isLoggable check skips string formatting when INFO logging is off.
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the backend
        // config.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here. A 301, 302 or 307 returns the Location header so the
        // caller decides whether to retry.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", java.lang.String.format("datatransport/%s android/", "3.3.0"))
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val str = request.apiKey
        if (str != null) {
            connection.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // Closing the gzip stream writes the gzip trailer before the request body is complete.
            // The whole body must be written before responseCode is read below.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    backend.encoder.encode(
                        request.payload,
                        BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                    )
                }
            }
        } catch (e: EncodingException) {
            DiveUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return com.google.crypto.tink.shaded.protobuf.d(400, null, 0L)
        } catch (e2: IOException) {
            // Connection failures (refused or unresolved host) are logged as 500. Any other
            // IOException is logged as a 400, the same as an encoding failure.
            if (e2 is ConnectException || e2 is UnknownHostException) {
                DiveUtils.logError(
                    "CctTransportBackend",
                    "Couldn't open connection, returning with 500",
                    e2
                )
                return com.google.crypto.tink.shaded.protobuf.d(500, null, 0L)
            }
            DiveUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e2
            )
            return com.google.crypto.tink.shaded.protobuf.d(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        DiveUtils.logDebug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        DiveUtils.logDebug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // Read before the early returns; only an exact "gzip" value turns on decompression of the
        // body.
        val equals = "gzip" == connection.getHeaderField("Content-Encoding")
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return com.google.crypto.tink.shaded.protobuf.d(
                responseCode,
                URL(connection.getHeaderField("Location")),
                0L
            )
        }
        // Any other status returns without reading the body.
        if (responseCode != 200) {
            return com.google.crypto.tink.shaded.protobuf.d(responseCode, null, 0L)
        }
        // On 200, waitMillis is parsed from the (possibly gzip-compressed) response body.
        connection.inputStream.use { inputStream ->
            var inputStream2 = inputStream
            if (equals) {
                inputStream2 = GZIPInputStream(inputStream2)
            }
            inputStream2.use { closeable ->
                return com.google.crypto.tink.shaded.protobuf.d(
                    responseCode,
                    null,
                    response.ResponseParser.parse(
                        BufferedReader(
                            InputStreamReader(
                                (closeable as InputStream)
                            )
                        )
                    ).waitMillis
                )
            }
            
        }

    }

}
