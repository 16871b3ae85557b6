/*
 * Reads and writes NorveFenStatus as a three-element structure: a long deviceId, a startTime
 * decoded with the model's own serializer for that slot, and a boolean introCardAcknowledged.
 * Decoding collects the element values plus a bit mask of which elements arrived, and hands both
 * to the model's constructor that takes a SerializationConstructorMarker. Encoding is left to the
 * model's write$Self function, called between beginStructure and endStructure. The element order
 * in the descriptor must match the index in every decode call and the slots in childSerializers.
 */
package app.onboarding.serializers

import com.garmin.norvefen.models.NorveFenStatus
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import org.joda.time.DateTime

object NorveFenStatusSerializer :
    GeneratedSerializer<NorveFenStatus> {
    /**
     * The count 3 must equal the number of addElement calls below; each false flag marks that
     * element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garmin.norvefen.models.NorveFenStatus",
        this,
        3,
    ).apply {
        addElement("deviceId", false)
        addElement("startTime", false)
        addElement("introCardAcknowledged", false)
    }

    override fun deserialize(decoder: Decoder): NorveFenStatus {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializerArray = NorveFenStatus.`$childSerializers`
        val decodeSequentially = compositeDecoder.decodeSequentially()
        var startTime: DateTime?
        var decodeBooleanElement: Boolean
        var decodeLongElement: Long
        var decodeElementIndex: Int
        // Formats that promise every element in declaration order are read straight through by
        // index, without asking which element comes next.
        if (decodeSequentially) {
            decodeLongElement =
                compositeDecoder.decodeLongElement(descriptor, 0)
            startTime = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    1,
                    serializerArray[1] as DeserializationStrategy<DateTime>,
                    null
                )
            decodeBooleanElement = compositeDecoder.decodeBooleanElement(descriptor, 2)
            // All three elements were read, so the mask is 1 | 2 | 4 = 7.
            decodeElementIndex = 7
        } else {
            decodeElementIndex = 0
            decodeBooleanElement = false
            decodeLongElement = 0
            startTime = null
            // Otherwise elements may arrive in any order or be absent, and an index above 2 throws
            // UnknownFieldException. Each element read sets its bit, so a payload with only
            // deviceId and introCardAcknowledged ends with mask 1 | 4 = 5.
            var decodingNotComplete = true
            while (decodingNotComplete) {
                when (val decodedIndex =
                    compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodingNotComplete = false
                    0 -> {
                        decodeLongElement =
                            compositeDecoder.decodeLongElement(
                                descriptor,
                                0
                            )
                        decodeElementIndex = decodeElementIndex or 1
                    }
                    1 -> {
                        // The startTime decoded so far is passed as the previous value for the
                        // element serializer.
                        startTime = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                1,
                                serializerArray[1] as DeserializationStrategy<DateTime>,
                                startTime
                            )
                        decodeElementIndex = decodeElementIndex or 2
                    }
                    2 -> {
                        decodeBooleanElement =
                            compositeDecoder.decodeBooleanElement(
                                descriptor,
                                2
                            )
                        decodeElementIndex = decodeElementIndex or 4
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
        }
        // Absent elements reach the constructor as 0, false or null, alongside the mask of the
        // elements that were actually read.
        compositeDecoder.endStructure(descriptor)
        return NorveFenStatus(
            decodeElementIndex,
            decodeLongElement,
            startTime,
            decodeBooleanElement,
            null as SerializationConstructorMarker?
        )
    }

    override fun serialize(encoder: Encoder, value: NorveFenStatus) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        NorveFenStatus.`write$Self$device_onboarding_release`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
           LongSerializer,
                NorveFenStatus.`$childSerializers`[1],
           BooleanSerializer
        )
    }
}
