/*
 * Splits a seconds count into whole hours, minutes and seconds, compares instances by those three
 * fields and prints them as H:MM:SS.
 */
package app.util2

class TimeInterval {
    @JvmField
    var hours: Int = 0
    @JvmField
    var minutes: Int = 0
    @JvmField
    var seconds: Int = 0
    @JvmField
    val logger = DynamicSettingsLogger("TimeInterval", "")

    /**
     * Each part is truncated toward zero: 3725.9 gives 1 hour, a remainder of 125.9 and so 2
     * minutes, then 5.9 and so 5 seconds.
     */
    constructor(dTimeInSeconds: Double) {
        // Calculate hours
        try {
            hours = (dTimeInSeconds / 3600).toInt()

            // Calculate minutes
            val mod1: Double = dTimeInSeconds % 3600
            minutes = (mod1 / 60).toInt()

            // Calculate seconds
            val mod2: Double = mod1 % 60
            seconds = mod2.toInt()
        } catch (nfe: NumberFormatException) {
            logger.logError("Number formation exception " + dTimeInSeconds, null)
        }
    }

    constructor(totalSeconds: String) : this(totalSeconds.toDouble())

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimeInterval) {
            return false
        }
        return hours == other.hours && minutes == other.minutes && seconds == other.seconds
    }

    override fun hashCode(): Int {
        return 31 * (31 * hours.hashCode() + minutes.hashCode()) + seconds.hashCode()
    }

    override fun toString(): String {
        // Hours are not padded but minutes and seconds are, so 3725 seconds prints as 1:02:05.
        return "$hours:${"%02d".format(minutes)}:${"%02d".format(seconds)}"
    }
}
