/*
 * Reads and writes DeviceSettingsDto as a three-element structure with kotlinx.serialization. One
 * descriptor is built when the object initializes and shared by every call. deserialize decodes
 * the elements into locals and records which ones it saw in a bit mask. It then passes the mask
 * and the values to the DeviceSettingsDto constructor. serialize hands the element writes to the
 * class's write$Self between beginStructure and endStructure.
 */
package serializers

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object DeviceSettingsDtoSerializer : GeneratedSerializer<DeviceSettingsDto> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto",
            this,
            3
        )
        // This order fixes the indices 0, 1 and 2 used in deserialize and childSerializers. Only
        // dndSupported is marked optional.
        pluginGeneratedSerialDescriptor.addElement("deviceId", false)
        pluginGeneratedSerialDescriptor.addElement("dndEnabled", false)
        pluginGeneratedSerialDescriptor.addElement("dndSupported", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries follow descriptor order: deviceId as nullable Long, dndEnabled as nullable
        // Boolean, and dndSupported as plain Boolean.
        val longSerializer = LongSerializer.nullable
        val booleanSerializer = BooleanSerializer
        return arrayOf<KSerializer<*>>(
            longSerializer,
            booleanSerializer.nullable,
            booleanSerializer
        )
    }

    override fun deserialize(decoder: Decoder): DeviceSettingsDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var boolean: Boolean
        var longValue: Long?
        var booleanValue: Boolean?
        // Bit mask of the elements that were read
        var mask: Int

        // Sequential mode means the format supplies every element in index order. All three are
        // read directly, and the mask is 7, with bits 0 to 2 set.
        if (compositeDecoder.decodeSequentially()) {
            longValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, null)
            booleanValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, null)
            boolean = compositeDecoder.decodeBooleanElement(descriptor, 2)
            mask = 7
        } else {
            // These starting values reach the constructor for any element the input omits, with
            // that element's mask bit left clear.
            boolean = false
            longValue = null
            booleanValue = null
            mask = 0
            var flag = true

            // Loops until decodeElementIndex returns -1, the done marker. Each index sets its own
            // bit. If only deviceId and dndSupported arrive, the mask is 1 or 4 = 5 and dndEnabled
            // stays null.
            while (flag) {
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (elementIndex) {
                    -1 -> {
                        flag = false
                    }
                    0 -> {
                        // The current value is passed back as the previous value, so a repeated
                        // key is decoded with the earlier result available.
                        longValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, LongSerializer, longValue)
                        mask = mask or 1
                    }
                    1 -> {
                        booleanValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, booleanValue)
                        mask = mask or 2
                    }
                    2 -> {
                        boolean = compositeDecoder.decodeBooleanElement(descriptor, 2)
                        mask = mask or 4
                    }
                    else -> {
                        // An index outside 0..2 is an element the descriptor does not list, so
                        // decoding stops with an error instead of skipping it.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        return DeviceSettingsDto(mask, longValue, booleanValue, boolean, null)
    }

    override fun serialize(encoder: Encoder, value: DeviceSettingsDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The structure must be opened before write$Self writes the elements with the same
        // descriptor, and closed after.
        DeviceSettingsDto.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
