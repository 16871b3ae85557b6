// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The element indexes 0 and 1 used below must match the order of the addElement calls in the
 * descriptor.
 */
object MiniDiveDataSerializer : GeneratedSerializer<MiniFenveTixActivity.MiniDiveData> {
    /**
     * The serial name is the fully qualified class name, and the element count 2 must equal the
     * number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity.MiniDiveData",
        this,
        2,
    ).apply {
        // The false flag marks the element as not optional in the descriptor.
        addElement("miniDive", false)
        addElement("extendedRecords", false)
    }

    /**
     * Serializers are listed in descriptor order, and the records serializer is wrapped as
     * nullable because extendedRecords may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ApneaDive.serializer(),
        DiveRecords.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): MiniFenveTixActivity.MiniDiveData {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var value: ApneaDive? = null
        var value2: DiveRecords? = null
        val int: Int
        // Sequential decoding means the format promises all elements in order, so both are read
        // directly without asking for indexes.
        if (beginStructure.decodeSequentially()) {
            value = beginStructure.decodeSerializableElement(descriptor, 0, ApneaDive.serializer(), value)
            value2 = beginStructure.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                DiveRecords.serializer(),
                                null,
                            )
            // 3 has both bits set, which marks both fields as seen so the check below passes.
            int = 3
        } else {
            var z = true
            var i = 0
            while (z) {
                // Each call returns the next element index, or -1 once the structure has been read
                // to its end.
                val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> z = false
                    0 -> {
                        value = beginStructure.decodeSerializableElement(descriptor, 0, ApneaDive.serializer(), value)
                        // Bit 1 records that miniDive appeared; a repeated index overwrites the
                        // field, with the previous value passed in.
                        i = i or 1
                    }
                    1 -> {
                        value2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, DiveRecords.serializer(), value2)
                        // Bit 2 records extendedRecords even when its value decoded as null.
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            // Example: if only miniDive arrived, i is 1, and 1 and 3 gives 1, so the check below
            // throws for extendedRecords.
            int = i
        }
        beginStructure.endStructure(descriptor)
        // Both fields are required, so a missing one throws instead of being left null.
        if ((int and 3) != 3) {
            // The seen mask and the required mask 3 let the helper report which required fields
            // are absent.
            throwMissingFieldException(int, 3, descriptor)
        }
        // value is non-null here because bit 1 was set only by a decode with a non-nullable
        // serializer.
        return MiniFenveTixActivity.MiniDiveData(value!!, value2)
    }

    override fun serialize(encoder: Encoder, value: MiniFenveTixActivity.MiniDiveData) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        // The fields are written in descriptor order.
        beginStructure.encodeSerializableElement(descriptor, 0, ApneaDive.serializer(), value.miniDive)
        // Written through the nullable encoder, so a null extendedRecords is accepted.
        beginStructure.encodeNullableSerializableElement(descriptor, 1, DiveRecords.serializer(), value.extendedRecords)
        beginStructure.endStructure(descriptor)
    }
}
