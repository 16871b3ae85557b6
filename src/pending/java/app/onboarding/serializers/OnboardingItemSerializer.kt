/*
 * Reads and writes OnboardingItem as a seven-element structure. Besides the Long userProfilePk,
 * only status is decoded through a non-nullable serializer, and the other five elements are
 * decoded as nullable. Serializers for the model-typed slots 1, 3, 4 and 6 come from the model's
 * $childSerializers array, while the Long and Boolean slots use the built-in serializers. Decoding
 * gathers the values and a bit mask of the elements read, and passes both to the model's
 * constructor that takes a SerializationConstructorMarker. Encoding is delegated to the model's
 * write$Self function.
 */
package app.onboarding.serializers

import com.garmin.norvefen.models.AssociationType
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

object OnboardingItemSerializer : GeneratedSerializer<OnboardingItem> {
    /**
     * The position of each addElement call is the index used by the decode calls, the bit in the
     * mask and the slot in childSerializers, so inserting an element in the middle shifts all
     * three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garmin.norvefen.models.OnboardingItem",
        this,
        7,
    ).apply {
        addElement("userProfilePk", false)
        addElement("onboardingItemTypeKey", false)
        addElement("deviceId", false)
        addElement("status", false)
        addElement("reminderDate", false)
        addElement("coreItem", false)
        addElement("associationType", false)
    }

    override fun deserialize(decoder: Decoder): OnboardingItem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializerArray = OnboardingItem.`$childSerializers`
        // The nullable holders start as null, so an element missing from the input stays null when
        // handed to the constructor.
        var reminderDateDeserializer: DateTime? = null
        var nullableAssociationTypeDeserializer: AssociationType? = null
        var nullableItemTypeDeserializer: OnboardingItemType? = null
        var nullableLongSerializer: Long? = null
        var nullableBooleanSerializer: Boolean? = null
        var itemStatusDeserializer: ItemStatus? = null
        val decodeSequentially = compositeDecoder.decodeSequentially()
        val decodeElementIndex: Int
        val longNor: Long
        // When the format guarantees all elements in declaration order, each index is read once in
        // turn with null as the previous value.
        if (decodeSequentially) {
            longNor = compositeDecoder.decodeLongElement(descriptor, 0)
            nullableItemTypeDeserializer = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                1,
                serializerArray[1] as DeserializationStrategy<OnboardingItemType?>,
                null as OnboardingItemType?
            )
            nullableLongSerializer = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                2,
                LongSerializer,
                null as Long?
            )
            itemStatusDeserializer = compositeDecoder.decodeSerializableElement(
                descriptor,
                3,
                serializerArray[3] as DeserializationStrategy<ItemStatus>,
                null as ItemStatus?
            )
            reminderDateDeserializer = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                4,
                serializerArray[4] as DeserializationStrategy<DateTime?>,
                null as DateTime?
            )
            nullableBooleanSerializer = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                5,
                BooleanSerializer,
                null as Boolean?
            )
            nullableAssociationTypeDeserializer = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    6,
                serializerArray[6] as DeserializationStrategy<AssociationType?>,
                    null as AssociationType?
                )
            // All seven elements were read, so every bit from 1 to 64 is set: 1+2+4+8+16+32+64 =
            // 127.
            decodeElementIndex = 127
        } else {
            // The condition stays true, so the loop ends only at the DECODE_DONE break or through
            // an UnknownFieldException for an index above 6.
            val decodingNotComplete = true
            // userProfilePk stays 0 if its element never arrives, and decodedInt collects one bit
            // per element read.
            var decodedLong : Long  = 0
            var decodedInt: Int = 0
            while (decodingNotComplete) {
                when (val decodedIndex = compositeDecoder.decodeElementIndex(descriptor)
                ) {
                    CompositeDecoder.DECODE_DONE -> break
                    // Each branch passes the value decoded so far as the previous value and ORs in
                    // the bit 1 shl index; for example, reading elements 0, 3 and 6 gives 1 | 8 |
                    // 64 = 73.
                    0 -> {
                        decodedLong = compositeDecoder.decodeLongElement(
                            descriptor,
                            0
                        )
                        decodedInt = decodedInt or 1
                    }
                    1 -> {
                        nullableItemTypeDeserializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            serializerArray[1] as DeserializationStrategy<OnboardingItemType?>,
                            nullableItemTypeDeserializer
                        )
                        decodedInt = decodedInt or 2
                    }
                    2 -> {
                        nullableLongSerializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            LongSerializer,
                            nullableLongSerializer
                        )
                        decodedInt = decodedInt or 4
                    }
                    3 -> {
                        // status uses the non-nullable form, so a value present here must not be
                        // null; if the element is absent, the holder stays null and reaches the
                        // constructor as null with bit 8 clear.
                        itemStatusDeserializer = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            3,
                            serializerArray[3] as DeserializationStrategy<ItemStatus>,
                            itemStatusDeserializer
                        )
                        decodedInt = decodedInt or 8
                    }
                    4 -> {
                        reminderDateDeserializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            serializerArray[4] as DeserializationStrategy<DateTime?>,
                            reminderDateDeserializer
                        )
                        decodedInt = decodedInt or 16
                    }
                    5 -> {
                        nullableBooleanSerializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            BooleanSerializer,
                            nullableBooleanSerializer
                        )
                        decodedInt = decodedInt or 32
                    }
                    6 -> {
                        nullableAssociationTypeDeserializer = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            serializerArray[6] as DeserializationStrategy<AssociationType?>,
                            nullableAssociationTypeDeserializer
                        )
                        decodedInt = decodedInt or 64
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
            longNor = decodedLong
            decodeElementIndex = decodedInt
            // This branch closes the structure and returns here, so the endStructure and
            // constructor call after the if are reached only on the sequential path.
            compositeDecoder.endStructure(descriptor)
            return OnboardingItem(
                decodeElementIndex,
                longNor,
                nullableItemTypeDeserializer,
                nullableLongSerializer,
                itemStatusDeserializer,
                reminderDateDeserializer,
                nullableBooleanSerializer,
                nullableAssociationTypeDeserializer,
                null as SerializationConstructorMarker?
            )
        }
        compositeDecoder.endStructure(descriptor)
        return OnboardingItem(decodeElementIndex, longNor, nullableItemTypeDeserializer, nullableLongSerializer, itemStatusDeserializer, reminderDateDeserializer, nullableBooleanSerializer, nullableAssociationTypeDeserializer, null as SerializationConstructorMarker?)
    }

    override fun serialize(encoder: Encoder, value: OnboardingItem) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // The model's write$Self emits the elements, and this serializer only opens and closes the
        // structure around that call.
        OnboardingItem.`write$Self$device_onboarding_release`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // There are no type parameters, so there are no serializers for them.
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots 1, 4 and 6 take the model's serializer and wrap it as nullable to match their
        // nullable decode calls. Slot 3 is used as given, matching the non-nullable decode of
        // status.
        val serializerArray = OnboardingItem.`$childSerializers`
        return arrayOf<KSerializer<*>>(
            LongSerializer,
            (serializerArray[1] as KSerializer<OnboardingItemType>).nullable,
            LongSerializer.nullable,
            serializerArray[3],
            (serializerArray[4] as KSerializer<DateTime>).nullable,
            BooleanSerializer.nullable,
            (serializerArray[6] as KSerializer<AssociationType>).nullable
        )
    }
}
