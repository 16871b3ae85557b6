/*
 * Reads and writes UserData as a sixteen-element structure with kotlinx.serialization. Every
 * element is optional and nullable. One shared descriptor, built at object initialization, fixes
 * each element's index and bit position. deserialize fills nullable locals, either all in order or
 * one by one as the decoder reports indices. It builds a 16-bit presence mask and passes the mask
 * and the values to the UserData constructor. The nested firstDayOfWeek element is handled by
 * FirstDayOfWeekSerializer, and serialize hands the writes to write$Self.
 */
package serializers

import com.garmin.account.onboarding.networking.dtos.FirstDayOfWeek
import kotlinx.serialization.builtins.nullable
import com.garmin.account.onboarding.networking.dtos.UserData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object UserDataSerializer : GeneratedSerializer<UserData> {
    override val descriptor: SerialDescriptor

    init {
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.garmin.account.onboarding.networking.dtos.UserData",
            this,
            16
        )
        // This order fixes indices 0 to 15, the bit positions in deserialize's mask and the order
        // of childSerializers. Inserting an element shifts every later index.
        pluginGeneratedSerialDescriptor.addElement("activityLevel", true)
        pluginGeneratedSerialDescriptor.addElement("birthDate", true)
        pluginGeneratedSerialDescriptor.addElement("firstDayOfWeek", true)
        pluginGeneratedSerialDescriptor.addElement("firstbeatCyclingLtTimestamp", true)
        pluginGeneratedSerialDescriptor.addElement("firstbeatMaxStressScore", true)
        pluginGeneratedSerialDescriptor.addElement("firstbeatRunningLtTimestamp", true)
        pluginGeneratedSerialDescriptor.addElement("ftpAutoDetected", true)
        pluginGeneratedSerialDescriptor.addElement("gender", true)
        pluginGeneratedSerialDescriptor.addElement("handedness", true)
        pluginGeneratedSerialDescriptor.addElement("weight", true)
        pluginGeneratedSerialDescriptor.addElement("height", true)
        pluginGeneratedSerialDescriptor.addElement("diveNumber", true)
        pluginGeneratedSerialDescriptor.addElement("externalBottomTime", true)
        pluginGeneratedSerialDescriptor.addElement("activityBottomTime", true)
        pluginGeneratedSerialDescriptor.addElement("measurementSystem", true)
        pluginGeneratedSerialDescriptor.addElement("numberDivesAutomatically", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Every entry is nullable and lines up by index with the descriptor. firstDayOfWeek reuses
     * FirstDayOfWeekSerializer, so the nested object follows that serializer's rules.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            IntSerializer.nullable,
            StringSerializer.nullable,
            FirstDayOfWeekSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            DoubleSerializer.nullable,
            DoubleSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            DoubleSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): UserData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The decoder is asked once, before any element is read, whether it allows sequential
        // decoding.
        val sequentially = compositeDecoder.decodeSequentially()

        // Every local starts as null, so an element the input omits reaches the constructor as
        // null with its mask bit clear.
        var activityLevel: Int? = null
        var birthDate: String? = null
        var firstDayOfWeek: FirstDayOfWeek? = null
        var firstbeatCyclingLtTimestamp: Int? = null
        var firstbeatMaxStressScore: Int? = null
        var firstbeatRunningLtTimestamp: Int? = null
        var ftpAutoDetected: Boolean? = null
        var gender: String? = null
        var handedness: String? = null
        var weight: Double? = null
        var height: Double? = null
        var diveNumber: Int? = null
        var externalBottomTime: Int? = null
        var activityBottomTime: Double? = null
        var measurementSystem: String? = null
        var numberDivesAutomatically: Boolean? = null
        // Bit mask of the elements that were read
        var mask: Int

        if (sequentially) {
            // decodeNullableSerializableElement handles the null marker itself. That is why the
            // plain, non-nullable serializers are passed here.
            activityLevel = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, null)
            birthDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            firstDayOfWeek = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, FirstDayOfWeekSerializer, null)
            firstbeatCyclingLtTimestamp = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer, null)
            firstbeatMaxStressScore = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, null)
            firstbeatRunningLtTimestamp = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer, null)
            ftpAutoDetected = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, null)
            gender = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, null)
            handedness = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            weight = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer, null)
            height = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, DoubleSerializer, null)
            diveNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, IntSerializer, null)
            externalBottomTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, IntSerializer, null)
            activityBottomTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, DoubleSerializer, null)
            measurementSystem = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null)
            numberDivesAutomatically = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, null)
            // 65535 is 0xFFFF, which sets bits 0 to 15, one for each element read above.
            mask = 65535
        } else {
            mask = 0
            var flag = true
            // Each case sets bit 1 shl index, from 0x1 for activityLevel to 0x8000 for
            // numberDivesAutomatically. For input holding only weight and height, the mask is
            // 0x200 or 0x400 = 0x600, which is 1536, and the other fourteen fields stay null.
            while (flag) {
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> flag = false
                    0 -> {
                        // The current value is passed back as the previous value, so a repeated
                        // key is decoded with the earlier result available.
                        activityLevel = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, activityLevel)
                        mask = mask or 0x1
                    }
                    1 -> {
                        birthDate = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, birthDate)
                        mask = mask or 0x2
                    }
                    2 -> {
                        // The nested element is decoded by FirstDayOfWeekSerializer, which runs
                        // its own index loop and mask on the inner object.
                        firstDayOfWeek = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, FirstDayOfWeekSerializer, firstDayOfWeek)
                        mask = mask or 0x4
                    }
                    3 -> {
                        firstbeatCyclingLtTimestamp = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer, firstbeatCyclingLtTimestamp)
                        mask = mask or 0x8
                    }
                    4 -> {
                        firstbeatMaxStressScore = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, firstbeatMaxStressScore)
                        mask = mask or 0x10
                    }
                    5 -> {
                        firstbeatRunningLtTimestamp = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, IntSerializer, firstbeatRunningLtTimestamp)
                        mask = mask or 0x20
                    }
                    6 -> {
                        ftpAutoDetected = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, ftpAutoDetected)
                        mask = mask or 0x40
                    }
                    7 -> {
                        gender = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer, gender)
                        mask = mask or 0x80
                    }
                    8 -> {
                        handedness = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, StringSerializer, handedness)
                        mask = mask or 0x100
                    }
                    9 -> {
                        weight = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer, weight)
                        mask = mask or 0x200
                    }
                    10 -> {
                        height = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, DoubleSerializer, height)
                        mask = mask or 0x400
                    }
                    11 -> {
                        diveNumber = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, IntSerializer, diveNumber)
                        mask = mask or 0x800
                    }
                    12 -> {
                        externalBottomTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, IntSerializer, externalBottomTime)
                        mask = mask or 0x1000
                    }
                    13 -> {
                        activityBottomTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, DoubleSerializer, activityBottomTime)
                        mask = mask or 0x2000
                    }
                    14 -> {
                        measurementSystem = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, StringSerializer, measurementSystem)
                        mask = mask or 0x4000
                    }
                    15 -> {
                        numberDivesAutomatically = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer, numberDivesAutomatically)
                        mask = mask or 0x8000
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // The structure is closed before the object is built. The mask comes first in the
        // constructor call, followed by the sixteen values in descriptor order.
        compositeDecoder.endStructure(descriptor)
        return UserData(
            mask, activityLevel, birthDate, firstDayOfWeek, firstbeatCyclingLtTimestamp, firstbeatMaxStressScore,
            firstbeatRunningLtTimestamp, ftpAutoDetected, gender, handedness, weight, height, diveNumber,
            externalBottomTime, activityBottomTime, measurementSystem, numberDivesAutomatically, null
        )
    }

    override fun serialize(encoder: Encoder, value: UserData) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // The structure is opened before write$Self writes the elements with this descriptor, and
        // closed after.
        UserData.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * UserData has no type parameters, so this returns the shared empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
