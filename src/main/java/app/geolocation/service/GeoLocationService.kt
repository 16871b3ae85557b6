package app.geolocation.service

import android.content.Context
import android.telephony.TelephonyManager
import app.auth3.Environment2
import app.proxy.AppUtils
import com.garmin.android.library.geolocationrestapi.GeoLocationEndpoint
import com.garmin.android.library.geolocationrestapi.HttpResponseException
import com.garmin.android.library.geolocationrestapi.UnexpectedResultException
import config2.ServerEnvironment
import org.json.JSONObject
import org.slf4j.LoggerFactory
import java.net.URL
import java.util.Locale

/**
 * The geolocation host of an environment: PROD and both China environments have their own hosts,
 * every other environment uses the test host.
 */
fun geolocationHost(environment: Environment2): String = ServerEnvironment.pointed(when (environment) {
    Environment2.PROD -> "https://geolocation.vendor.example"
    Environment2.CHINA, Environment2.CHINA_TEST -> "https://geolocation.vendor-cn.example"
    else -> "https://geolocation-test.vendor.example"
})

/**
 * Asks the environment's where-am-I endpoint for the caller's country. Returns null when the
 * answer holds no country; a non-200 status or an empty body throws.
 */
fun fetchCountry(environment: Environment2, commonContextProperty: String?): String? {
    val url = URL(geolocationHost(environment) + GeoLocationEndpoint.GET_WHERE_AM_I.URI)
    val headers = if (commonContextProperty != null) mapOf("User-Agent" to commonContextProperty) else emptyMap()
    val response = AppUtils.fetchWithHeaders(url, headers, 30000, 60000)
    val body = response.body
    if (response.responseCode != 200) {
        throw HttpResponseException("response code [${response.responseCode}]: ${body?.toString(Charsets.UTF_8)}")
    }
    if (body == null || body.isEmpty()) {
        throw UnexpectedResultException("empty response from $url")
    }
    val country = JSONObject(body.toString(Charsets.UTF_8)).optString("country")
    return country.ifEmpty { null }
}

/**
 * The country of the SIM card, or of the device locale when there is no SIM country. The cause
 * that made the network lookup unusable is logged.
 */
fun fallbackToSimCountry(cause: Exception, context: Context): String {
    LoggerFactory.getLogger("GeoLocationService").warn("locateMe: falling back to the SIM country", cause)
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val simCountry = telephony?.simCountryIso
    return if (!simCountry.isNullOrEmpty()) simCountry.uppercase(Locale.ROOT) else Locale.getDefault().country
}
