package app.onboarding.serializers

import com.garmin.norvefen.models.AssociationType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Values are written by ordinal, so the addElement order must match the declaration order of
 * AssociationType. Reordering either side changes the meaning of stored values.
 */
object AssociationTypeSerializer : GeneratedSerializer<AssociationType> {
    override val descriptor: SerialDescriptor = EnumDescriptor(
        "com.garmin.norvefen.models.AssociationType",
        3
    ).apply {
        addElement("APP", false)
        addElement("ANY_PAIRED_DEVICE", false)
        addElement("EACH_PAIRED_DEVICE", false)
    }


    override fun deserialize(decoder: Decoder): AssociationType {
        // A decoded index outside values() throws ArrayIndexOutOfBoundsException.
        return AssociationType.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: AssociationType) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
