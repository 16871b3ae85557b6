package history

import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * The buoy locations of the current session, each with the time (epoch millis) it was recorded.
 * Readers hold the read lock and writers the write lock of [lock].
 */
class TimedHistory {
    @JvmField
    val lock = ReentrantReadWriteLock()

    @JvmField
    val entries = ArrayList<Pair<Long, LatLng>>()
}
