package app.geolocation.country

import android.content.Context
import app.auth3.Environment
import app.geolocation.service.fallbackToSimCountry
import app.geolocation.service.fetchCountry
import app.logging.Loggers
import app.network.NetworkUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Prefers the global lookup over the China lookup, and falls back to the SIM country when offline
 * or when both lookups return null.
 */
suspend fun locateCountry(context: Context, commonContextProperty: String?): String =
    if (NetworkUtils.isNetworkAvailable(context)) {
        // Both lookups run at once on IO, and coroutineScope waits for both; if either throws, the
        // other is cancelled and the exception propagates.
        val (countryCom, countryCn) = coroutineScope {
            val countryComAsync = async(CoroutineName("GeoLocationService.locateMe.usingComDomain") + Dispatchers.IO) {
                fetchCountry(Environment.PROD, commonContextProperty)
            }

            val countryCnAsync = async(CoroutineName("GeoLocationService.locateMe.usingCnDomain") + Dispatchers.IO) {
                fetchCountry(Environment.CHINA, commonContextProperty)
            }
            countryComAsync.await() to countryCnAsync.await()
        }
        val country = when {
            countryCom != null -> countryCom
            countryCn != null -> countryCn
            else -> fallbackToSimCountry(Exception("neither GET call produced a country"), context)
        }
        Loggers.named("GeoLocationService")
            .debug("locateMe: $country")
        // Written synchronously on every networked path, including the SIM fallback; the offline
        // branch never stores a value.
        context.getSharedPreferences("geolocation_settings", 0)
            .edit()
            .putString("keyCountry", country)
            .commit()
        country
    } else {
        fallbackToSimCountry(Exception("no network connection"), context)
    }
