package app.dive.util3

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.geo.LocationClient
import app.geolocation.country.LocateCountry
import app.preferences.PreferencesUtil
import app.useragent.buildUserAgent
import app.util6.TypeUtils
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocationUtil {
    var lastLocation: LatLng? = null
    private val requiredPermissions = listOf(
        AndroidPermission.FineLocation,
        AndroidPermission.CoarseLocation
    )

    /**
     * The newest last known fix of the device's enabled location providers, without waiting for a
     * new one. Null when neither location permission is granted or no provider has a fix.
     */
    fun getLastKnownLocation(context: Context): android.location.Location? {
        val isPermitted = requiredPermissions.any {
            ContextCompat.checkSelfPermission(context, it.permissionManifestName) == PackageManager.PERMISSION_GRANTED
        }
        if (!isPermitted) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /**
     * Fetch a new location, if permissions are in place. Does *not*
     * check for in-app permission settings.
     *
     * @return null if location permissions are not set, or fetching the location fails, or the last location is unknown,
     *         the last location otherwise.
     */
    suspend fun fetchLocation(): LatLng? {
        // When this flag is on, no location is fetched and lastLocation keeps its previous value.
        if (FeatureFlag.isEnabled()) {
            return null
        }

        val context = DiveApp.getAppContext()
        // Either a fine or a coarse grant is enough.
        val isAppLevelLocationPermitted =
            requiredPermissions.any { ContextCompat.checkSelfPermission(context, it.permissionManifestName) == PackageManager.PERMISSION_GRANTED  }

        if (!isAppLevelLocationPermitted) return null

        return try {
            val locationClient = LocationClient
            val location = locationClient.getLastLocation(context)

            // lastLocation is only overwritten with a real fix. A null result or an exception
            // leaves the previous value in place.
            if (location != null) LatLng(location.latitude, location.longitude).also { lastLocation = it }
            else null
        } catch (e: Exception) {
            AppLogger.error("LocationUtil", "Location permission not granted", e)
            null
        }
    }

    // -------------------------------------------------------
    // Hooks for replacement information related to Device Names
    // -------------------------------------------------------
    fun getS1Name(context: Context): String {
        return context.getString(R.string.GCM_automatic_stop_device_name_generic, DiveApp.appName, "S1")
    }

    fun getDescentS1Name(context: Context): String {
        return context.getString(R.string.GCM_automatic_stop_device_name_descent, DiveApp.appName, "Descent S1")
    }


    // -------------------------------------------------------
    // Related to Getting Country Location Information.
    // -------------------------------------------------------
    /** The country of the device's locale, or null when the locale names none. */
    fun getCountryCode(): String? = TypeUtils.resolveChineseLocale(DiveApp.getAppContext()).country.takeIf { it.isNotBlank() }

    suspend fun updateWhereAmICountry() {
        val context = DiveApp.getAppContext()
        val appContext = DiveApp.getAppContext()

        // The suppression is needed because versionCode is deprecated; this passes the app's own
        // int version code into the user agent.
        @Suppress("DEPRECATION")
        val userAgent = appContext.buildUserAgent(appContext.packageName, appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode.toString())
        // Only the network lookup runs on the IO dispatcher; the preference writes stay on the
        // caller's context.
        val countryCode = withContext(Dispatchers.IO) { LocateCountry.getCountryCode(appContext, userAgent) }
        // Only a non-blank result replaces the stored code and refreshes its timestamp. "expires"
        // holds the current time, not a future one.
        if (countryCode != null && !countryCode.isBlank()) {
            PreferencesUtil.putString("WhereAmICountryCode", countryCode, true)
            val expires = System.currentTimeMillis()
            PreferencesUtil.putLongPreference("WhereAmILastUpdatedTime", expires, true)
        } else {
            // A failed lookup keeps any stored code. Only when none is stored does the locale's
            // country fill in, and WhereAmILastUpdatedTime is not written then.
            val countryCode = PreferencesUtil.getStringPreference("WhereAmICountryCode", true)
            if (countryCode == null || countryCode.isBlank()) {
                val homeCountryCode = TypeUtils.resolveChineseLocale(context).country
                PreferencesUtil.putString("WhereAmICountryCode", homeCountryCode, true)
            }
        }
    }
}
