/*
 * Converts SleepWindowFrequency values to and from the eight names listed below, matching them by
 * position. serialize writes a value's ordinal. deserialize turns the index from the decoder back
 * into the constant at that position in values(). The enum's declaration order must therefore
 * match the order of the addElement calls.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

object WeekDaySerializer : GeneratedSerializer<SleepWindowFrequency> {
    override val descriptor: SerialDescriptor

    init {
        // The count of eight must equal the number of addElement calls that follow.
        val enumDescriptor = EnumDescriptor("f2.g", 8)
        enumDescriptor.addElement("MONDAY", false)
        enumDescriptor.addElement("TUESDAY", false)
        enumDescriptor.addElement("WEDNESDAY", false)
        enumDescriptor.addElement("THURSDAY", false)
        enumDescriptor.addElement("FRIDAY", false)
        enumDescriptor.addElement("SATURDAY", false)
        enumDescriptor.addElement("SUNDAY", false)
        enumDescriptor.addElement("DAILY", false)
        descriptor = enumDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): SleepWindowFrequency {
        val enumValues = SleepWindowFrequency.values()
        // decodeEnum returns an index into the descriptor's names, and that index is used directly
        // as an ordinal. An index past the enum's size would throw ArrayIndexOutOfBoundsException.
        val enumIndex = decoder.decodeEnum(descriptor)
        return enumValues[enumIndex]
    }

    override fun serialize(encoder: Encoder, value: SleepWindowFrequency) {
        // Only the ordinal is written, so the names above are what a text format sees for each
        // position.
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
