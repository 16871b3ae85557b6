/*
 * Reads and writes an editable dive site as a structure of six elements: uuid, name, alternate
 * names, location, tags and experience levels. The descriptor is built once in the object's init
 * block, and childSerializers lists the element serializers in the same index order. Decoding
 * either reads all six in sequence or loops over whatever indices the decoder reports, recording
 * in a bitmask which ones arrived, and passes that mask with the values to EditablePelsaLin's
 * constructor. Encoding hands element writing to EditablePelsaLin's own write method between
 * beginStructure and endStructure.
 */
package app.pelsalin.edit

import com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin
import com.garmin.android.apps.dive.util.data.Location

import app.measurement.LocationSerializer
import app.serialization.core.DeserializationStrategy
import app.serialization.core.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization.encoding.Decoder
import app.serialization.encoding.Encoder
import app.serialization.internal.GeneratedSerializer
import app.serialization.internal.PluginGeneratedSerialDescriptor
import app.serialization.internal.StringSerializer

import kotlinx.serialization.UnknownFieldException

/**
 * Serializes a [EditablePelsaLin]
 */
object EditablePelsaLinSerializer : GeneratedSerializer<EditablePelsaLin> {
    override val descriptor: SerialDescriptor

    init {
        // The 6 is the element count, and the elements added below must stay in the order that
        // indices 0 to 5, used throughout this object, assume.
        val pluginDescriptor = PluginGeneratedSerialDescriptor(
            "com.garmin.android.apps.dive.ui.explore.drawer.edit.EditablePelsaLin",
            this, 6
        )
        pluginDescriptor.addElement("uuid", false)
        pluginDescriptor.addElement("name", false)
        pluginDescriptor.addElement("altNames", false)
        pluginDescriptor.addElement("location", false)
        pluginDescriptor.addElement("tags", false)
        pluginDescriptor.addElement("experienceLevels", false)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Indices 2, 4 and 5 come from EditablePelsaLin's own serializer array, while the string
        // and location elements use fixed serializers.
        val serializers = EditablePelsaLin.`$childSerializers`
        return arrayOf(
            StringSerializer,
            StringSerializer,
            serializers[2],
            LocationSerializer,
            serializers[4],
            serializers[5])
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): EditablePelsaLin {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = EditablePelsaLin.`$childSerializers`

        // Each bit of seen marks one decoded element, bit n for index n: decoding only name and
        // tags gives 2 or 16 = 18.
        var seen: Int
        var uuid: String? = null
        var name: String? = null
        var altNames: List<*>? = null
        var location: Location? = null
        var tags: List<*>? = null
        var experienceLevels: List<*>? = null


        // When the decoder reads elements in order, all six are read without asking for indices
        // and every bit is set: 1+2+4+8+16+32 = 63.
        if (composite.decodeSequentially()) {
            uuid = composite.decodeStringElement(descriptor, 0)
            name = composite.decodeStringElement(descriptor, 1)
            altNames = composite.decodeSerializableElement(
                descriptor,
                2,
                serializers[2] as DeserializationStrategy<List<*>>,
                null
            )
            location = composite.decodeSerializableElement(
                descriptor,
                3,
                LocationSerializer, null
            )
            tags = composite.decodeSerializableElement(
                descriptor,
                4,
                serializers[4] as DeserializationStrategy<List<*>>,
                null
            )
            experienceLevels = composite.decodeSerializableElement(
                descriptor,
                5,
                serializers[5] as DeserializationStrategy<List<*>>,
                null
            )
            seen = 63


        } else {
            seen = 0
            var reading = true

            while (reading) {
                // Indices may come in any order or be absent; an index outside -1 to 5 throws
                // UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> reading = false
                    0 -> {
                        uuid = composite.decodeStringElement(
                            descriptor,
                            0
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        name = composite.decodeStringElement(
                            descriptor,
                            1
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        // The value decoded so far is passed as the previous value, which is null
                        // the first time this index appears.
                        altNames = composite.decodeSerializableElement(
                            descriptor,
                            2,
                            serializers[2] as DeserializationStrategy<List<*>>,
                            altNames
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        location = composite.decodeSerializableElement(
                            descriptor,
                            3,
                            LocationSerializer, location
                        )
                        seen = seen or 8
                    }
                    4 -> {
                        tags = composite.decodeSerializableElement(
                            descriptor,
                            4,
                            serializers[4] as DeserializationStrategy<List<*>>,
                            tags
                        )
                        seen = seen or 16
                    }
                    5 -> {
                        experienceLevels = composite.decodeSerializableElement(
                            descriptor,
                            5,
                            serializers[5] as DeserializationStrategy<List<*>>,
                            experienceLevels
                        )
                        seen = seen or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure runs after either decoding path, once every element has been consumed.
        composite.endStructure(descriptor)
        // Fields that never arrived are still null here; the seen mask is passed first and the
        // final argument is always null.
        return EditablePelsaLin(
            seen, uuid, name, altNames, location,
            tags, experienceLevels, null
        )
    }

    override fun serialize(encoder: Encoder, value: EditablePelsaLin) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        EditablePelsaLin.`write$Self$app_vanillaProdRelease`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

}
