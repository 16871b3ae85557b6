/*
 * Adapts one wrapped object to three Android callback interfaces by casting target to the type
 * each callback needs. Window insets go to a static helper on MediaOverlayView, and a swipe
 * refresh launches loadGearNotifications on the Default dispatcher in the activity's view model
 * scope. run fetches a JSON map from country to minimum-age text for a TermsOfUseFrag and stores
 * the matched and DEFAULT texts on the fragment. It then posts a TermsOfUseCallback whose action
 * code decides how the age checkbox is filled or how an error is handled.
 */
package app.auth.ui

import android.content.Context
import kotlinx.coroutines.launch
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import gearnotifications.loadGearNotifications
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale

/**
 * Listener that delegates method calls to another class
 */
class DelegatingListener(val target: Any) : Runnable, androidx.core.view.OnApplyWindowInsetsListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    override fun onApplyWindowInsets(view: android.view.View, compat: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat
    = app.dive.sharing.MediaOverlayView.applyWindowInsets(target as app.dive.sharing.MediaOverlayView, view, compat)
    override fun onRefresh() {
        // Each callback casts target to its own type, so one instance only works for the interface
        // that matches what it wraps.
        val activity = target as com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsActivity
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            loadGearNotifications(viewModel)
        }
    }
    override fun run() {
        val frag = target as com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
        
        // Nothing happens when the fragment has no context, for example after it is detached.
        frag.context?.applicationContext?.let { applicationContext ->
            val localeCountry = Locale.getDefault().country

            // Attempt to get the country stored in the geolocation settings, else the locale's country.
            val prefs = applicationContext.getSharedPreferences("geolocation_settings", Context.MODE_PRIVATE)
            val country = prefs.getString("keyCountry", localeCountry)

            if (app.util3.Utils2.isNetworkConnected(applicationContext)) {
                try {
                    // Both China environments read the mapping from a separate host; every other
                    // environment uses the default host.
                    val url = when (app.util3.AuthenticationHelper.getPreferredUserEnvironment()) {
                        app.auth3.Environment2.CHINA, app.auth3.Environment2.CHINA_TEST -> {
                            URL("https://static.vendor-cn.example/sso/createAccount/countryAgeMapping.json")
                        }
                        else -> {
                            URL("https://static.vendor.example/sso/createAccount/countryAgeMapping.json")
                        }
                    }
                    var connection: URLConnection? = null
                    val htmlText = try {
                        connection = url.openConnection()
                        connection.inputStream.use { inputStream ->
                            net.jalvovia.HttpUtils.readStream(inputStream)
                        }
                    }
                    finally {
                        // This runs whether the read succeeded or threw, so the HTTP connection is
                        // always released. Errors from disconnect are swallowed so they cannot
                        // hide the read's outcome.
                        if (connection is HttpURLConnection) {
                            try {
                                connection.disconnect()
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                    val countryMinAgeMapJson = JSONObject(htmlText)
                    // A country missing from the map gives empty text, which leaves the fragment's
                    // previous countryMinAgeText unchanged.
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
                        // Action 4 (both ages) is chosen only for US when its text differs from
                        // the default. For example, DEFAULT "13" with US "16" gives 4, while equal
                        // texts give 3.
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
                    // Network, parse and cast failures all end up here. They are logged, then
                    // passed to the activity with action 0 and action 1 callbacks.
                    frag.stateHolder.value.error("determineMinAgeText", ex)
                    val baseActivity = frag.activity as AbstractBaseActivity
                    baseActivity.handleError(ex, app.auth.ui.TermsOfUseCallback(frag, 0), app.auth.ui.TermsOfUseCallback(frag, 1))
                }
            }
            else {
                // When offline, only the default text is shown, using whatever defaultMinAgeText
                // already holds.
                net.jalvovia.HttpUtils.runOnUiThread(frag, app.auth.ui.TermsOfUseCallback(frag, 3))
            }

        }
    }
}
