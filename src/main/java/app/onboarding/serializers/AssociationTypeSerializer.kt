/*
 * Encodes AssociationType as an enum by position: serialize writes the value's ordinal and
 * deserialize turns the decoded index back into an entry of values(). Both directions use the same
 * descriptor, whose element i supplies the name that a format writes or reads for index i.
 */
package app.onboarding.serializers

import com.garmin.norvefen.models.AssociationType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Values are written by ordinal, so the element order must match the declaration order of
 * AssociationType. Reordering either side changes the meaning of stored values.
 */
@OptIn(InternalSerializationApi::class)
object AssociationTypeSerializer : GeneratedSerializer<AssociationType> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "com.garmin.norvefen.models.AssociationType",
        SerialKind.ENUM
    ) {
        // Each entry gets an object-kind descriptor with no elements, since an enum entry carries
        // no data of its own.
        element("APP", buildSerialDescriptor("com.garmin.norvefen.models.AssociationType.APP", StructureKind.OBJECT))
        element("ANY_PAIRED_DEVICE", buildSerialDescriptor("com.garmin.norvefen.models.AssociationType.ANY_PAIRED_DEVICE", StructureKind.OBJECT))
        element("EACH_PAIRED_DEVICE", buildSerialDescriptor("com.garmin.norvefen.models.AssociationType.EACH_PAIRED_DEVICE", StructureKind.OBJECT))
    }


    override fun deserialize(decoder: Decoder): AssociationType {
        // An index outside 0..2 makes the array access throw, so only the indexes of the three
        // described elements decode.
        return AssociationType.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: AssociationType) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    /**
     * An enum has no type parameters and no child elements, so both serializer arrays are empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
