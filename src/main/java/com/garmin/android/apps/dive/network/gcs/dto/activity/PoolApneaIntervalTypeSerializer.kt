/*
 * Converts PoolApneaIntervalType to and from a plain string for kotlinx serialization. serialize
 * writes the type's rawValue. deserialize reads a string and maps it back through fromRawValue,
 * returning $UNKNOWN if the read fails.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.type.PoolApneaIntervalType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PoolApneaIntervalTypeSerializer : KSerializer<PoolApneaIntervalType> {

    // Falls back to the unknown type when the value cannot be read as a string.
    override fun deserialize(decoder: Decoder): PoolApneaIntervalType {
        val value = try {
            decoder.decodeString()
        } catch (e: Exception) {
            // Any exception from decodeString ends here, so a failed read gives $UNKNOWN instead
            // of failing the whole decode.
            return PoolApneaIntervalType.`$UNKNOWN`
        }
        return PoolApneaIntervalType.fromRawValue(value)
    }

    /**
     * Declaring a primitive STRING kind makes formats treat this type as a single string value.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("PoolApneaIntervalType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PoolApneaIntervalType) {
        // Writes rawValue unchanged, so a round trip relies on fromRawValue accepting the same
        // string.
        encoder.encodeString(value.rawValue)
    }
}
