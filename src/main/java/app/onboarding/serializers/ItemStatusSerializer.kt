/*
 * Encodes ItemStatus as an enum by position, writing the ordinal and reading an index back through
 * values(). The descriptor's element order therefore has to follow the declaration order of
 * ItemStatus, or stored values change meaning.
 */
package app.onboarding.serializers

import com.garmin.norvefen.models.ItemStatus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ItemStatusSerializer : GeneratedSerializer<ItemStatus> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "com.garmin.norvefen.models.ItemStatus",
        SerialKind.ENUM
    ) {
        // Element 0 supplies the name for ordinal 0, element 1 for ordinal 1 and element 2 for
        // ordinal 2.
        element("NOT_STARTED", buildSerialDescriptor("com.garmin.norvefen.models.ItemStatus.NOT_STARTED", StructureKind.OBJECT))
        element("COMPLETED", buildSerialDescriptor("com.garmin.norvefen.models.ItemStatus.COMPLETED", StructureKind.OBJECT))
        element("IGNORED", buildSerialDescriptor("com.garmin.norvefen.models.ItemStatus.IGNORED", StructureKind.OBJECT))
    }


    override fun deserialize(decoder: Decoder): ItemStatus {
        // A decoded index below 0 or of 3 or more makes the array access throw instead of yielding
        // a status.
        return ItemStatus.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: ItemStatus) {
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
