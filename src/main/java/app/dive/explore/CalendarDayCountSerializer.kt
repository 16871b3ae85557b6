/*
 * Serializes CalendarDayCount as a two-element structure, with the int count at index 0 and the
 * timestamp at index 1. The timestamp is written with the serializer stored in
 * CalendarDayCount.SERIALIZERS[1]. Deserialization supports formats that decode sequentially as
 * well as index-driven ones. It records which fields arrived in a bit mask and will not build the
 * object unless both were present.
 */
package app.dive.explore

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import org.joda.time.DateTime
import app.gear.ValueSerializer

@OptIn(InternalSerializationApi::class)
object CalendarDayCountSerializer : GeneratedSerializer<CalendarDayCount> {
    /**
     * The element order here fixes the indices 0 and 1 used by serialize, deserialize and
     * childSerializers, so all of them must stay aligned with it.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Z3.d") {
        element("count", Int.serializer().descriptor)
        element("lastTimestamp", ValueSerializer(7).descriptor)
    }

    override fun serialize(encoder: Encoder, value: CalendarDayCount) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.count)
        composite.encodeSerializableElement(
            descriptor,
            1,
            CalendarDayCount.SERIALIZERS[1] as SerializationStrategy<DateTime>,
            value.lastTimestamp
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): CalendarDayCount {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = CalendarDayCount.SERIALIZERS
        var count = 0
        var seen = 0
        var time: DateTime? = null

        // Sequential formats supply the elements in descriptor order, so both are read directly
        // and the mask is set to 3 without looping.
        if (composite.decodeSequentially()) {
            count = composite.decodeIntElement(descriptor, 0)
            time = composite.decodeSerializableElement(
                descriptor,
                1,
                serializers[1] as DeserializationStrategy<DateTime>,
                null
            )
            seen = 3
        } else {
            var reading = true
            while (reading) {
                // -1 ends the structure. Any index other than 0 or 1 throws SerializationException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        count = composite.decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // The previous time is passed as the old value, and a repeated index
                        // simply decodes again; for count, a repeated index means the last value
                        // wins.
                        time = composite.decodeSerializableElement(
                            descriptor,
                            1,
                            serializers[1] as DeserializationStrategy<DateTime>,
                            time
                        )
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        composite.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // For example, if only count arrived, seen is 1; 1 and 3 is 1, not 3, so the exception
            // reports lastTimestamp as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check ensures that time was decoded, so the non-null cast holds here.
        return CalendarDayCount(count, time as DateTime)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Declares the element serializers in descriptor order; the !! relies on SERIALIZERS[1]
        // being set, as CalendarDayCount defines it.
        return arrayOf(
            Int.serializer(),
            CalendarDayCount.SERIALIZERS[1]!!,
        )
    }
}
