/*
 * Reads and writes FirstDayOfWeek as a four-element structure with kotlinx.serialization, using
 * one descriptor built at object initialization. deserialize takes elements either in fixed order
 * or by index as the decoder reports them. It marks each one read in a bit mask and passes the
 * mask and the four values to the FirstDayOfWeek constructor. UserDataSerializer uses this
 * serializer for its nested firstDayOfWeek element. serialize hands the writes to write$Self.
 */
package serializers

import com.garmin.account.onboarding.networking.dtos.FirstDayOfWeek
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FirstDayOfWeekSerializer : GeneratedSerializer<FirstDayOfWeek> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.garmin.account.onboarding.networking.dtos.FirstDayOfWeek",
            this,
            4
        )
        // None of the four elements is marked optional. The indices 0 to 3, the mask bits and the
        // order in childSerializers must all stay in step with these calls.
        pluginGeneratedSerialDescriptor.addElement("dayId", false)
        pluginGeneratedSerialDescriptor.addElement("dayName", false)
        pluginGeneratedSerialDescriptor.addElement("isPossibleFirstDay", false)
        pluginGeneratedSerialDescriptor.addElement("sortOrder", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            IntSerializer,
            StringSerializer,
            BooleanSerializer,
            IntSerializer
        )
    }

    override fun deserialize(decoder: Decoder): FirstDayOfWeek {
        val compositeDecoder = decoder.beginStructure(descriptor)

        var dayId: Int
        var dayName: String?
        var isPossibleFirstDay: Boolean
        var sortOrder: Int
        // Bit mask of the elements that were read
        var mask: Int

        // In sequential mode every element is read in index order, and mask becomes 15, with all
        // four bits set.
        if (compositeDecoder.decodeSequentially()) {
            dayId = compositeDecoder.decodeIntElement(descriptor, 0)
            dayName = compositeDecoder.decodeStringElement(descriptor, 1)
            isPossibleFirstDay = compositeDecoder.decodeBooleanElement(descriptor, 2)
            sortOrder = compositeDecoder.decodeIntElement(descriptor, 3)
            mask = 15
        } else {
            // dayName starts as null and the others as zero or false. An element the input leaves
            // out reaches the constructor with that placeholder and its mask bit clear.
            dayName = null
            dayId = 0
            isPossibleFirstDay = false
            sortOrder = 0
            mask = 0

            var flag = true
            // -1 ends the loop. Each index sets bit 1 shl index. Input holding only dayId and
            // sortOrder gives 1 or 8 = 9, with dayName still null.
            while (flag) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> flag = false
                    0 -> {
                        dayId = compositeDecoder.decodeIntElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        dayName = compositeDecoder.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        isPossibleFirstDay = compositeDecoder.decodeBooleanElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        sortOrder = compositeDecoder.decodeIntElement(descriptor, 3)
                        mask = mask or 8
                    }
                    else -> {
                        // An index above 3 is an element the descriptor does not list, and it is
                        // rejected rather than skipped.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }

        // The structure is closed before the object is built, so the decoder has finished reading
        // when the constructor runs.
        compositeDecoder.endStructure(descriptor)

        return FirstDayOfWeek(mask, dayId, dayName, isPossibleFirstDay, sortOrder, null)
    }

    override fun serialize(encoder: Encoder, value: FirstDayOfWeek) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The structure is opened before write$Self writes the elements with this descriptor, and
        // closed after.
        FirstDayOfWeek.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
