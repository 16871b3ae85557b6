/*
 * Forwards each location update from the platform listener to WeatherHelper.deliverLocation, which
 * stores the fix and resumes the waiting continuation. Status and provider callbacks do nothing.
 */
package app.weather

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import kotlin.coroutines.Continuation

/**
 * Hands location updates to the continuation waiting for a location.
 */
class LocationCallback(val helper: WeatherHelper, private val continuation: Continuation<Location?>): LocationListener {
    override fun onLocationChanged(location: Location) = WeatherHelper.deliverLocation(helper, location, continuation)
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { }
    override fun onProviderEnabled(provider: String) { }
    override fun onProviderDisabled(provider: String) {}
}
