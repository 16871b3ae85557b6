/*
 * Encodes an enum as the Int from its ValueSource, and decodes by scanning the enum's constants
 * for one whose value equals the Int read. Every constant of T must implement ValueSource, or the
 * cast throws ClassCastException. An Int with no match, or an IllegalArgumentException while
 * decoding, yields null, and a null value writes nothing.
 */
package app.flow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an enum as the int of its [ValueSource] and reads it back by matching that int.
 */
abstract class IntValueEnumSerializer<T : Enum<T>>(
    private val clazz: Class<T>
) : KSerializer<T?> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(clazz.name, PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): T? {
        try {
            val value: Int = decoder.decodeInt()

            clazz.enumConstants?.forEach {
                val vs: ValueSource = it as ValueSource
                // When two constants share a value, the one declared first wins.
                if (vs.value == value) {
                    return it
                }
            }

            return null
        } catch (ex: IllegalArgumentException) {
            return null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        value?.let {
            val vs: ValueSource = it as ValueSource
            encoder.encodeInt(vs.value)
        }
    }

}
