package app.weather

import android.location.Location
import java.util.function.Consumer
import kotlin.coroutines.Continuation

/**
 * Hands the one fix of LocationManager.getCurrentLocation (API 30 and above), or null when none
 * came, to the continuation waiting for a location, as LocationCallback does for the older single
 * update request.
 */
class MainExecutorLocationConsumer(
    val helper: WeatherHelper,
    private val continuation: Continuation<Location?>
) : Consumer<Location?> {
    override fun accept(location: Location?) = WeatherHelper.deliverLocation(helper, location, continuation)
}
