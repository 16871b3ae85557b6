/*
 * Wraps a nanosecond reading and orders marks by the sign of their saturating difference.
 */
package time

class ValueTimeMark(@JvmField val reading: Long) : Comparable<ValueTimeMark> {

    override operator fun compareTo(other: ValueTimeMark): Int {
        // A positive difference sorts this mark after the other, and equal infinite readings
        // compare as 0.
        return DurationMath.compare(a(this.reading, other.reading), 0L)
    }

    override fun equals(other: Any?): Boolean {
        return other is ValueTimeMark
                && this.reading == other.reading
    }

    override fun hashCode(): Int {
        return reading.hashCode()
    }

    override fun toString(): String {
        return "ValueTimeMark(reading=" + reading + ")"
    }

    companion object {
        // Difference between two readings; a reading at either saturation edge counts as infinite.
        @JvmStatic
        fun a(thisNanos: Long, otherNanos: Long): Long {
            val timeUnit: TimeScale = TimeScale.NANOSECONDS
            val nanos: Long
            // The test holds only for Long.MAX_VALUE and Long.MIN_VALUE. MIN_VALUE - 1 wraps to
            // MAX_VALUE, and MAX_VALUE - 1 or 1 restores MAX_VALUE. MAX_VALUE - 1 itself gives
            // MAX_VALUE - 2 or 1, which is not MAX_VALUE.
            if ((otherNanos - 1L or 1L) == Long.MAX_VALUE) {
                // Equal edge readings give 0 rather than an infinite difference. An infinite other
                // mark yields the negation of its own signed infinity.
                if (thisNanos == otherNanos) {
                    nanos = 0L
                } else {
                    nanos = DurationMath.negate(SaturatedMath.signedInfinity(otherNanos))
                }
            } else {
                nanos = if ((thisNanos - 1L or 1L) == Long.MAX_VALUE) SaturatedMath.signedInfinity(thisNanos) else SaturatedMath.saturatingDiff(
                    thisNanos,
                    otherNanos,
                    timeUnit
                )
            }

            return nanos
        }
    }
}
