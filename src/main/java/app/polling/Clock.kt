package app.polling

/**
 * A source of monotonic time in milliseconds, handed to watchdogs and timeouts.
 */
interface Clock {
    fun elapsedRealtime(): Long
}

/**
 * The device's elapsed-realtime clock.
 */
object SystemClock : Clock {
    override fun elapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}
