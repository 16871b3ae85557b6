/*
 * Wraps another enum serializer so that any exception while decoding, such as an unknown name,
 * yields the supplied default instead of propagating. Encoding and the descriptor come unchanged
 * from the delegate.
 */
package app.flow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Delegates to [mSerializer] and falls back to [mDefaultValue] when decoding fails.
 */
abstract class FallbackEnumSerializer<T : Enum<T>>(
    private val mSerializer: KSerializer<T>,
    private val mDefaultValue: T
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = mSerializer.descriptor

    override fun deserialize(decoder: Decoder): T {
        return try {
            val rval: T = decoder.decodeSerializableValue(mSerializer)
            rval
        } catch (ex: Exception) {
            mDefaultValue
        }
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(mSerializer, value)
    }

}
