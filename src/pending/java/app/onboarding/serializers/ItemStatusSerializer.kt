package app.onboarding.serializers

import com.garmin.norvefen.models.ItemStatus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Values are encoded by ordinal, so NOT_STARTED, COMPLETED and IGNORED must stay in the
 * declaration order of ItemStatus. Otherwise stored values decode to different statuses.
 */
object ItemStatusSerializer : GeneratedSerializer<ItemStatus> {
    override val descriptor: SerialDescriptor = EnumDescriptor(
        "com.garmin.norvefen.models.ItemStatus",
        3
    ).apply {
        addElement("NOT_STARTED", false)
        addElement("COMPLETED", false)
        addElement("IGNORED", false)
    }


    override fun deserialize(decoder: Decoder): ItemStatus {
        // A decoded index outside values() throws ArrayIndexOutOfBoundsException.
        return ItemStatus.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: ItemStatus) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
