/*
 * Reads and writes OnboardingItemList as a two-element structure: a list of OnboardingItemDTO and
 * the allItemsCompleted flag. If the decoder allows sequential decoding, deserialize reads both
 * elements in order. Otherwise it loops over element indices until the decoder signals the end,
 * keeping a bit mask of which elements arrived. The mask, the decoded values and a trailing null
 * are passed to an OnboardingItemList constructor. serialize leaves the per-field writing to
 * OnboardingItemList.write$Self between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.onboarding.serializers

import com.garmin.norvefen.models.OnboardingItemDTO
import com.garmin.norvefen.models.OnboardingItemList
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object OnboardingItemListSerializer : GeneratedSerializer<com.garmin.norvefen.models.OnboardingItemList> {
    override val descriptor: SerialDescriptor
    init {
        // Passing this registers the serializer with the descriptor, and 2 is the element count
        // matching the addElement calls.
        val internalClassDesc = PluginGeneratedSerialDescriptor("com.garmin.norvefen.models.OnboardingItemList", this, 2)
        internalClassDesc.addElement("onboardingItemDTOList", false)
        internalClassDesc.addElement("allItemsCompleted", false)
        descriptor = internalClassDesc
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Element 0 reuses the list serializer from the class's own child serializer array, and
        // element 1 is a plain Boolean.
        return arrayOf(OnboardingItemList.`$childSerializers`[0], BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): com.garmin.norvefen.models.OnboardingItemList {
        val dec = decoder.beginStructure(descriptor)
        // Bit 1 marks the list and bit 2 the flag, so a payload with both gives 3 and one with
        // only the flag gives 2.
        var seen0 = 0
        var local0: List<OnboardingItemDTO>? = null
        var decision_allItemsCompleted = false
        val serializers = OnboardingItemList.`$childSerializers`
        val decFlag = dec.decodeSequentially()
        // index keeps the last element index read, so UnknownFieldException can report the
        // offending position.
        var index = if (!decFlag) 0 else -1
        val decodeElement = fun(): Int { return dec.decodeElementIndex(descriptor).also { index = it } }

        if (decFlag) {
            // Sequential decoding reads each element exactly once, so no earlier value exists and
            // null is passed.
            local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<OnboardingItemDTO>>, null)
            seen0 = seen0.or(1)
            decision_allItemsCompleted = dec.decodeBooleanElement(descriptor, 1)
            seen0 = seen0.or(2)
        } else {
            var continueLoop = true
            while(continueLoop) {
                // decodeElementIndex returns -1 once the structure ends; any index other than 0, 1
                // or -1 throws.
                when (decodeElement()) {
                    0 -> {
                        // Passing local0 gives the format the value already decoded if the list
                        // key appears more than once.
                        local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<List<OnboardingItemDTO>>, local0)
                        seen0 = seen0.or(1)
                    }
                    1 -> {
                        decision_allItemsCompleted = dec.decodeBooleanElement(descriptor, 1)
                        seen0 = seen0.or(2)
                    }
                    -1 -> continueLoop = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure is called after every element is consumed, on either path, before the
        // object is built.
        dec.endStructure(descriptor)
        // If the list never arrived, local0 stays null and the flag stays false; seen0 tells the
        // constructor which fields were actually read.
        return OnboardingItemList(seen0, local0, decision_allItemsCompleted, null)
    }

    override fun serialize(encoder: Encoder, value: com.garmin.norvefen.models.OnboardingItemList) {
        val output = encoder.beginStructure(descriptor)
        // write$Self emits the fields into the structure opened just above.
        com.garmin.norvefen.models.OnboardingItemList.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
