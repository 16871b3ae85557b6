package app.clock

import java.util.Date

/**
 * A time that stands in for the device clock while it is set (for trying out time-dependent
 * behaviour such as expiring image links).
 */
object ClockOverride {
    /**
     * The time to treat as now; null uses the device clock.
     */
    @Volatile
    var time: Date? = null

    val isEnabled: Boolean
        get() = time != null

    fun current(): Date = time ?: Date()
}
