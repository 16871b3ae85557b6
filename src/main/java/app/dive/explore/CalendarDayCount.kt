/*
 * Holds a count together with a Joda DateTime and serializes through CalendarDayCountSerializer.
 */
package app.dive.explore

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import org.joda.time.DateTime
import app.gear.ValueSerializer

@Serializable(with = CalendarDayCountSerializer::class)
@StabilityInferred(parameters = 0)
data class CalendarDayCount(
    val count: Int,
    val lastTimestamp: DateTime
) {
    /**
     * Index 1 holds the serializer used for lastTimestamp; index 0 is null because count uses the
     * built-in int serializer.
     */
    companion object {
        @JvmField
        val SERIALIZERS: Array<KSerializer<*>?> = arrayOf(
            null,
            ValueSerializer(7)
        )
    }
}
