package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Decodes a boolean, falling back to false when the value can't be decoded (for example when it is null).
object BooleanDefaultFalseSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BooleanDefaultFalse", PrimitiveKind.BOOLEAN)

    /**
     * Always writes the held value, so a false produced by a failed decode is written back as
     * false.
     */
    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }

    /**
     * Any exception during decoding yields false instead of propagating, so one unreadable field
     * doesn't fail the enclosing object.
     */
    override fun deserialize(decoder: Decoder): Boolean {
        return try {
            decoder.decodeBoolean()
        } catch (e: Exception) {
            false
        }
    }
}
