/*
 * Static helpers that read the device's cached last location and open the library's private
 * preference store. Nothing is kept between calls.
 */
package app.weather

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Criteria
import android.location.Location
import android.location.LocationManager

class LocationHelper {
    companion object {
        /**
         * The lint permission check is suppressed, so the caller must already hold a location
         * permission or getLastKnownLocation throws SecurityException.
         */
        @SuppressLint("MissingPermission")
        fun findLastKnownLocation(context: Context): Location? {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager != null) {
                // The Criteria allows providers that cost money, and enabledOnly=false means
                // disabled providers are listed as well.
                val providers = locationManager.getProviders(Criteria().apply { isCostAllowed = true }, false)

                for (element in providers) {
                    val l = locationManager.getLastKnownLocation(element)
                    // Returns the first non-null fix in provider list order, not the newest one.
                    // Returns null when there is no LocationManager or no provider has a fix.
                    if (l != null) return l
                }
            }
            return null
        }

        fun getPreferences(context: Context) : SharedPreferences {
            return context.getSharedPreferences("key_weather_lib_preferences", Context.MODE_PRIVATE)
        }
    }

}
