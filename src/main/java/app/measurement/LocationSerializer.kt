// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.measurement

import com.garmin.android.apps.dive.util.data.Location
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LocationSerializer
    : GeneratedSerializer<Location> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "com.garmin.android.apps.dive.util.data.Location", generatedSerializer = this, elementsCount = 2).apply {
            addElement(
                name = "latitude", isOptional = false,
            )
            addElement(
                name = "longitude", isOptional = false,
            )
        }

    // One serializer per element, in descriptor order, so both elements are read and written as
    // Double.
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Double.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): Location {
        val serialDesc = descriptor
        val struct =
            decoder.beginStructure(serialDesc)
        val latitude: Double
        val longitude: Double
        var bitMask: Int
        // When the format promises every element in descriptor order, both doubles are read
        // directly without asking for indices, and the mask is set to 3 because both fields are
        // then known to be present.
        if (struct.decodeSequentially()) {
            latitude = struct.decodeDoubleElement(
                serialDesc, index = 0,
            )
            longitude = struct.decodeDoubleElement(
                serialDesc, index = 1,
            )
            bitMask = 3
        } else {
            var latitude2 = 0.0
            var longitude2 = 0.0
            // Bit 0 records latitude and bit 1 records longitude; for example, input holding only
            // longitude leaves the mask at 2, and the check after endStructure then reports
            // latitude as missing.
            bitMask = 0
            var keepDecoding = true
            while (keepDecoding) {
                // The decoder returns -1 once no elements remain; a repeated index overwrites the
                // earlier value, so the last occurrence wins, and any index other than 0 or 1
                // throws UnknownFieldException.
                val index = struct.decodeElementIndex(serialDesc)
                when (index) {
                    -1 -> keepDecoding = false
                    0 -> {
                        latitude2 = struct.decodeDoubleElement(
                            serialDesc, index = 0,
                        )
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        longitude2 = struct.decodeDoubleElement(
                            serialDesc, index = 1,
                        )
                        bitMask = bitMask or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            latitude = latitude2
            longitude = longitude2
        }
        // The structure is closed before the presence check, so a missing field is reported only
        // after the whole input has been read.
        struct.endStructure(serialDesc)
        // Both fields are required, so a missing one is not silently hidden behind its 0.0.
        if ((bitMask and 3) != 3) {
            throwMissingFieldException(bitMask, 3, serialDesc)
        }
        return Location(
            latitude,
            longitude,
        )
    }

    override fun serialize(encoder: Encoder, value: Location) {
        val serialDesc = descriptor
        val struct = encoder.beginStructure(serialDesc)
        // The fields are written in descriptor order between beginStructure and endStructure.
        struct.encodeDoubleElement(serialDesc, 0, value.latitude)
        struct.encodeDoubleElement(serialDesc, 1, value.longitude)
        struct.endStructure(serialDesc)
    }
}
