package app.dive.lambdas

import app.dive.util3.LocationUtil
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

/** Looks up the current position of the device. */
class locationUpdatesCoroutine : suspend (CoroutineScope) -> LatLng? {
    /**
     * A null result means no position is available.
     */
    override suspend fun invoke(scope: CoroutineScope): LatLng? =
        LocationUtil.fetchLocation()
}
