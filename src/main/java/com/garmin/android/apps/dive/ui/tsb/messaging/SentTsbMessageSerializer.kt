/*
 * Provides a hand-written kotlinx.serialization serializer for SentTsbMessage. The descriptor,
 * childSerializers and both decode paths share one element order, indices 0 to 5. deserialize
 * either reads every element in order when the format allows sequential decoding, or loops over
 * element indices while building a bitmask of the fields that were read. It then passes that mask
 * first to the SentTsbMessage constructor. serialize opens a structure and leaves the writing of
 * the fields to SentTsbMessage.writeSelf.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.SentTsbMessage
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SentTsbMessageSerializer : GeneratedSerializer<SentTsbMessage> {
    /**
     * Element names become keys in named formats such as JSON, so renaming one breaks decoding of
     * data that was written earlier.
     */
    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment.SentTsbMessage"
        ) {
            // messageOption and variable reuse SentTsbMessage's own child serializers. For
            // variable, the cast is needed so that the serializer can be wrapped as nullable.
            element("messageOption", SentTsbMessage.childSerializers[0].descriptor, isOptional = false)
            element("variable", (SentTsbMessage.childSerializers[1] as KSerializer<TsbMessageVariable>).nullable.descriptor, isOptional = false)
            // The last four elements are marked optional, so a decoder may leave them out. Which
            // of them were actually read is passed on through the seen mask.
            element("antID", Long.serializer().nullable.descriptor, isOptional = true)
            element("targetIsSurfaceBuoy", Boolean.serializer().descriptor, isOptional = true)
            element("selectedHours", Int.serializer().nullable.descriptor, isOptional = true)
            element("selectedMinutes", Int.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * Order must match the descriptor elements. Every serializer except those for messageOption
     * and targetIsSurfaceBuoy is nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SentTsbMessage.childSerializers[0],
        (SentTsbMessage.childSerializers[1] as KSerializer<TsbMessageVariable>).nullable,
        Long.serializer().nullable,
        Boolean.serializer(), Int.serializer().nullable,
        Int.serializer().nullable)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SentTsbMessage {
        val descriptor = this.descriptor
        // Every successful path must reach endStructure below with this same descriptor. An
        // exception thrown during decoding leaves the structure open.
        val beginStructure = decoder.beginStructure(descriptor = descriptor)
        // This is SentTsbMessage's companion array, not this object's childSerializers function.
        // Its indices 0 and 1 give the option and variable serializers.
        val childSerializers = SentTsbMessage.childSerializers
        var option: TsbMessageOption?
        var variable: TsbMessageVariable?
        var antId: Long?
        var targetIsSurfaceBuoy: Boolean
        var selectedHours: Int?
        var selectedMinutes: Int?
        // One bit per element that has been read
        var seen: Int
        // Formats that report sequential decoding supply each element exactly once in descriptor
        // order, so every index is read directly and the loop is skipped.
        if (beginStructure.decodeSequentially()) {
            option = beginStructure.decodeSerializableElement(
                descriptor = descriptor,
                index = 0,
                deserializer = childSerializers[0] as DeserializationStrategy<TsbMessageOption>,
                previousValue = null
            )
            variable = beginStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = childSerializers[1] as DeserializationStrategy<TsbMessageVariable?>,
                previousValue = null
            )
            antId = beginStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                deserializer = Long.serializer(),
                previousValue = null
            )
            // targetIsSurfaceBuoy is the only non-null primitive element, so it is read with
            // decodeBooleanElement and not through a serializer.
            targetIsSurfaceBuoy = beginStructure.decodeBooleanElement(
                descriptor = descriptor,
                index = 3
            )
            selectedHours = beginStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                deserializer = Int.serializer(),
                previousValue = null
            )
            selectedMinutes = beginStructure.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 5,
                deserializer = Int.serializer(),
                previousValue = null
            )
            // 63 is binary 111111: one bit for each of the six elements, all marked as read.
            seen = 63
        } else {
            var readNext = true
            // These starting values are placeholders. Only the elements whose bits end up set in
            // seen were actually decoded.
            targetIsSurfaceBuoy = false
            option = null
            variable = null
            antId = null
            selectedHours = null
            selectedMinutes = null
            seen = 0
            while (readNext) {
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor = descriptor)
                // Indices follow the descriptor. -1 (DECODE_DONE) ends the loop, and any index
                // above 5 throws a SerializationException.
                when (decodeElementIndex) {
                    -1 -> {
                        readNext = false
                    }
                    // previousValue hands over the current value, so the format decides how a
                    // repeated index is treated. In that case the bit is simply set again.
                    0 -> {
                        option = beginStructure.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = childSerializers[0] as DeserializationStrategy<TsbMessageOption>,
                            previousValue = option
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        variable = beginStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = childSerializers[1] as DeserializationStrategy<TsbMessageVariable?>,
                            previousValue = variable
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        antId = beginStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = Long.serializer(),
                            previousValue = antId
                        )
                        // For example, if only messageOption and antId arrive, seen ends as 1 or 4
                        // = 5.
                        seen = seen or 4
                    }
                    3 -> {
                        targetIsSurfaceBuoy = beginStructure.decodeBooleanElement(
                            descriptor = descriptor,
                            index = 3
                        )
                        seen = seen or 8
                    }
                    4 -> {
                        selectedHours = beginStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = Int.serializer(),
                            previousValue = selectedHours
                        )
                        // 0x10 and 0x20 are bits 4 and 5, which keeps the pattern of one bit per
                        // index.
                        seen = seen or 0x10
                    }
                    5 -> {
                        selectedMinutes = beginStructure.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 5,
                            deserializer = Int.serializer(),
                            previousValue = selectedMinutes
                        )
                        seen = seen or 0x20
                    }
                    else -> throw SerializationException("An unknown field for index $decodeElementIndex")
                }
            }
        }
        // This must follow all reads, because it lets the format finish consuming the structure.
        beginStructure.endStructure(descriptor = descriptor)
        // seen goes first so the constructor can tell which fields were really present. The
        // trailing null fills the constructor's final parameter.
        return SentTsbMessage(seen, option, variable, antId, targetIsSurfaceBuoy, selectedHours, selectedMinutes, null)
    }

    override fun serialize(encoder: Encoder, value: SentTsbMessage) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor = descriptor).apply {
            // writeSelf writes each field into the composite encoder opened here. endStructure
            // must come after it to close the object.
            SentTsbMessage.writeSelf(value, this, descriptor)
            endStructure(descriptor = descriptor)
        }
    }
}
