/*
 * Reads and writes RecordId as a two-element structure of Long values, with createdTimestamp at
 * index 0 and unitId at index 1, and builds the descriptor once in init. serialize always emits
 * both elements in index order. deserialize accepts either sequential decoding or indexed elements
 * in any order, and records in a bit mask which ones it saw. It then passes that mask to the
 * RecordId constructor together with the values.
 */
package dive.records

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object TsbSonarFitRecordIdSerializer : GeneratedSerializer<RecordId> {
    override val descriptor: SerialDescriptor
    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's element indices, and both elements are Long.
        return arrayOf(Long.serializer(), Long.serializer())
    }

    override fun deserialize(decoder: Decoder): RecordId {
        val deserializationStrategy = descriptor
        val compositeDecoder = decoder.beginStructure(deserializationStrategy)
        // Bit 0: createdTimestamp read, bit 1: unitId read
        var seenMask = 0
        var createdTimestamp = 0L
        var unitId = 0L
        // Sequential decoding supplies both elements in order, so the mask is set to 3 without
        // checking.
        if (compositeDecoder.decodeSequentially()) {
            createdTimestamp = compositeDecoder.decodeLongElement(deserializationStrategy, 0)
            unitId = compositeDecoder.decodeLongElement(deserializationStrategy, 1)
            seenMask = 3
        } else {
            var readingElements = true
            while (readingElements) {
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; a repeated index
                // overwrites the earlier value.
                when (val index = compositeDecoder.decodeElementIndex(deserializationStrategy)) {
                    -1 -> readingElements = false
                    0 -> {
                        createdTimestamp = compositeDecoder.decodeLongElement(deserializationStrategy, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        unitId = compositeDecoder.decodeLongElement(deserializationStrategy, 1)
                        seenMask = seenMask or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        compositeDecoder.endStructure(deserializationStrategy)
        // Example: input holding only unitId leaves seenMask at 2 and createdTimestamp at 0, and
        // both are handed to the RecordId constructor as they are.
        return RecordId(seenMask, createdTimestamp, unitId)
    }

    override fun serialize(encoder: Encoder, value: RecordId) {
        val serializationStrategy = descriptor
        val compositeEncoder = encoder.beginStructure(serializationStrategy)
        // The indices written here are the ones deserialize switches on.
        compositeEncoder.encodeLongElement(serializationStrategy, 0, value.createdTimestamp)
        compositeEncoder.encodeLongElement(serializationStrategy, 1, value.unitId)
        compositeEncoder.endStructure(serializationStrategy)
    }

    init {
        // Neither element is optional, so neither field may be left out.
        descriptor =
            buildClassSerialDescriptor("com.garmin.android.apps.dive.database.dto.offline.TsbSonarFitRecord.RecordId") {
                element("createdTimestamp", Long.serializer().descriptor)
                element("unitId", Long.serializer().descriptor)
            }
    }
}
