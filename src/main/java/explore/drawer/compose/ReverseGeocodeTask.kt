/*
 * Resolves a location to one address. It checks GeocodeCache first and otherwise asks the platform
 * Geocoder for a single result, then caches what it finds. A miss is cached as the placeholder, so
 * later calls return null without another lookup.
 */
package explore.drawer.compose

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.garmin.android.apps.dive.util.data.Location

class ReverseGeocodeTask(val location: Location, val context: Context) {

    suspend fun run(): Address? {
        val cache = GeocodeCache.cache
        val address = cache.get(location)
        // The placeholder address marks a location already known to have no address
        val defaultAddress = GeocodeCache.englishAddress
        return if (address == defaultAddress) {
            null
        } else if (null != address) {
            address as Address
        } else {
            if (!Geocoder.isPresent()) {
                // This is thrown only on a cache miss, so cached locations still resolve on
                // devices without a geocoder.
                throw Exception("No geocoder available to display location address");
            }

            Geocoder(context)
                .getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )
                ?.firstOrNull()
                .also { address ->
                    cache.put(location, address ?: defaultAddress)
                }
        }
    }
}
