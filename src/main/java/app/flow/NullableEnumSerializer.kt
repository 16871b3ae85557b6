/*
 * Wraps an enum serializer as a nullable one. Any exception while decoding yields null instead of
 * propagating, and a null value is skipped when encoding, so nothing is written for it. The
 * descriptor is the delegate's own.
 */
package app.flow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Delegates to [mSerializer]; decoding failures yield null and null values are not written.
 */
abstract class NullableEnumSerializer<T : Enum<T>>(
    private val mSerializer: KSerializer<T>
) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = mSerializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return try {
            val rval: T = decoder.decodeSerializableValue(mSerializer)
            rval
        } catch (ex: Exception) {
            null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        value?.let {
            encoder.encodeSerializableValue(mSerializer, it)
        }
    }

}
