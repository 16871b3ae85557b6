/*
 * Keeps the last delivered location and a foreground flag for weather lookups. deliverLocation
 * copies a fresh fix into lastLocation and resumes the waiting continuation with it. When no fix
 * arrives, it resumes with the stored location, which may be null. The lifecycle observer sets
 * isActive on start and stop, and construction initialises WeatherService while its cache is
 * unset.
 */
package app.weather

import android.content.Context
import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dive.helpers.DiveAppHelpers
import app.ui.helper.DiveUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import weather.WeatherService

class WeatherHelper(
    val appContext: Context,
    val scope: DiveAppHelpers,
    val onLocationError: (Any?) -> Any?,
    val onLocationFound: (List<*>) -> Unit) : LifecycleEventObserver {

    /**
     * Fallback used when a lookup yields no location; null until the first successful fix.
     */
    var lastLocation: Location? = null
    /**
     * Starts true, so the helper counts as active before any lifecycle event arrives.
     */
    val isActive = AtomicBoolean(true)


    companion object {
        private val locationHelper = LocationHelper()
        val logger = DiveUtils.getRollingFileLogger("WTHR#WeatherHelper")

        fun deliverLocation(helper: WeatherHelper, location: Location?, continuation: Continuation<Location?>) {
            val log = logger
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                // Only latitude and longitude are copied; accuracy, time and the other fields of
                // the fix are dropped.
                val newLocation = Location("")
                newLocation.setLatitude(latitude)
                newLocation.setLongitude(longitude)
                helper.lastLocation = newLocation
                log.debug("getDeviceLocation(network): lat[" + newLocation.latitude + "], long[" + newLocation.longitude + "]")
                continuation.resume(newLocation)
            } else {
                val latitude = helper.lastLocation?.latitude
                val longitude = helper.lastLocation?.longitude
                log.debug("getDeviceLocation(network): last used lat[$latitude], long[$longitude]")
                continuation.resume(helper.lastLocation)
            }
        }

    }

    init {
        if (WeatherService.cache == null) {
            WeatherService.initialize()
        }
    }

    /**
     * Lifecycle events other than start and stop leave the flag unchanged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> isActive.set(true)
            Lifecycle.Event.ON_STOP -> isActive.set(false)
            else -> {}
        }
    }
}
