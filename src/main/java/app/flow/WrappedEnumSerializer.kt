package app.flow

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import serializers.SleepWindowFrequency

/**
 * Kind 0 wraps an enum in a structure with a single "value" element;
 * kind 1 delegates to the [SleepWindowFrequency] serializer, tolerating failures and nulls.
 */
class WrappedEnumSerializer() : KSerializer<Enum<*>?> {

    /**
     * 1 for the no-argument constructor, which delegates directly; 0 when an enum serializer is
     * supplied, which wraps the value in a structure. The no-argument constructor is the primary
     * one: the serialization plugin builds a `@Serializable(with = ...)` serializer through it.
     */
    private var kind: Int = 1
    // Unchecked cast; it relies on SleepWindowFrequency being an enum.
    @Suppress("UNCHECKED_CAST")
    private var serializer: KSerializer<Enum<*>> = SleepWindowFrequency.serializer() as KSerializer<Enum<*>>

    /** The serializer of the wrapped enum value. */
    val valueSerializer: KSerializer<Enum<*>>
        get() = serializer
    override var descriptor: SerialDescriptor = serializer.descriptor
        private set

    constructor(enumSerializer: KSerializer<Enum<*>>) : this() {
        kind = 0
        serializer = enumSerializer
        // The structure takes the enum's serial name and holds one "value" element at index 0,
        // e.g. JSON {"value":"X"}.
        descriptor = buildClassSerialDescriptor(serializer.descriptor.serialName) {
            element("value", serializer.descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Enum<*>? {
        var enum: Enum<*>? = null
        if (kind == 1) {
            try {
                enum = decoder.decodeSerializableValue(serializer)
            } catch (e: Exception) {
                // decoding failures yield null
            }
        } else {
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)

            // the single element is always read at index 0
            composite.decodeElementIndex(descriptor)
            enum = composite.decodeSerializableElement(descriptor, 0, serializer, null)

            // Must follow the element read so the decoder consumes the end of the structure.
            composite.endStructure(descriptor)
        }

        return enum
    }

    override fun serialize(encoder: Encoder, value: Enum<*>?) {
        if (kind == 1) {
            // Null writes nothing in kind 1.
            value?.let {
                encoder.encodeSerializableValue(serializer, it)
            }
        } else {
            // Kind 0 requires a non-null value; the cast throws on null.
            val enumValue: Enum<*> = value as Enum<*>
            val composite: CompositeEncoder = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, serializer, enumValue)
            composite.endStructure(descriptor)
        }
    }

}
