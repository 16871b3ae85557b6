/*
 * Finds the device's country code. With a network, it queries the PROD and CHINA environments in
 * parallel on IO. It takes the PROD answer first, then the CHINA answer, then
 * fallbackToSimCountry. It logs the result and saves it in private shared preferences under
 * keyCountry. Without a network it goes straight to fallbackToSimCountry and saves nothing. The
 * class wraps getCountryCode as a suspend function of a scope and ignores that scope.
 */
package app.geolocation.country

import android.content.Context
import app.auth3.Environment2
import app.geolocation.service.fallbackToSimCountry
import app.geolocation.service.fetchCountry
import com.garmin.device.ciq.http.util.JaldaRenUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.slf4j.LoggerFactory
import kotlin.coroutines.Continuation

/**
 * The country lookup as a block for withContext; the completion argument is not used.
 */
class LocateCountry(
    private val context: Context,
    private val commonContextProperty: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String = getCountryCode(context, commonContextProperty)

    companion object {
        @JvmStatic
        suspend fun getCountryCode(context: Context, commonContextProperty: String?): String =
            if (JaldaRenUtil.isNetworkAvailable(context)) {
                // coroutineScope waits for both requests; if either throws, the other is cancelled
                // and the exception leaves getCountryCode.
                val (countryCom, countryCn) = coroutineScope {
                    val countryComAsync = async(CoroutineName("GeoLocationService.locateMe.usingComDomain") + Dispatchers.IO) {
                        fetchCountry(Environment2.PROD, commonContextProperty)
                    }

                    val countryCnAsync = async(CoroutineName("GeoLocationService.locateMe.usingCnDomain") + Dispatchers.IO) {
                        fetchCountry(Environment2.CHINA, commonContextProperty)
                    }
                    // Both requests start before either is awaited, so the total wait is roughly
                    // the slower one.
                    countryComAsync.await() to countryCnAsync.await()
                }
                // For example, a null PROD answer and a CHINA answer of "xx" give "xx"; the
                // fallback is used only when both are null.
                val country = when {
                    countryCom != null -> countryCom
                    countryCn != null -> countryCn
                    else -> fallbackToSimCountry(Exception("neither GET call produced a country"), context)
                }
                LoggerFactory.getLogger("GeoLocationService")
                    .debug("locateMe: $country")
                // commit writes synchronously on the caller's dispatcher, and its boolean result
                // is ignored.
                context.getSharedPreferences("geolocation_settings", 0)
                    .edit()
                    .putString("keyCountry", country)
                    .commit()
                country
            } else {
                // This path skips logging and does not save the country to preferences.
                fallbackToSimCountry(Exception("no network connection"), context)
            }
    }
}
