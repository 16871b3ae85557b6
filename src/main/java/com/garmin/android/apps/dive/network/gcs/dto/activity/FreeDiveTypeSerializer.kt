/*
 * Encodes a FreeDiveType as a single string for kotlinx.serialization. Serialization writes the
 * enum's rawValue. Deserialization looks the string up by constant name and falls back to $UNKNOWN
 * when no constant matches.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import com.garmin.android.apps.dive.type.FreeDiveType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FreeDiveTypeSerializer : KSerializer<FreeDiveType> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("FreeDiveType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FreeDiveType) {
        encoder.encodeString(value.rawValue)
    }

    override fun deserialize(decoder: Decoder): FreeDiveType {
        return try {
            // valueOf is case-sensitive on the constant name. Any string without an exact match
            // throws IllegalArgumentException, which maps to $UNKNOWN instead of failing decoding.
            FreeDiveType.valueOf(decoder.decodeString())
        } catch (e: IllegalArgumentException) {
            FreeDiveType.`$UNKNOWN`
        }
    }
}
