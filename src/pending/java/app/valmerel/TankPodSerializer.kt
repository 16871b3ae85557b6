/*
 * Converts TankPod to and from kotlinx.serialization formats as two elements: device_id, a Long,
 * and display_name, a nullable String. Decoding records which elements were read in a bitmask and
 * passes it to the TankPod constructor with both values and null. Encoding hands the field writes
 * to TankPod's write$Self.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.TankPod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object TankPodSerializer: GeneratedSerializer<TankPod> {
    /**
     * Element indices 0 and 1 set here are the ones deserialize matches on.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garmin.android.apps.dive.ui.more.settings.TankPod", this, 2).apply {
        addElement("device_id", false)
        addElement("display_name", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val tmp0 = StringSerializer
        val tmp2 = tmp0.nullable
        return arrayOf(LongSerializer, tmp2)
    }

    public override fun deserialize(decoder: Decoder): TankPod {
        val desc = this.descriptor
        val struct = decoder.beginStructure(desc)
        var displayName: String? = null
        // bit flags of the elements that have been read
        var bitmask: Int
        var deviceId: Long
        // A format that decodes sequentially delivers both elements in order, so the mask is set
        // to 3 (bits 1 and 2) without checking.
        if (struct.decodeSequentially()) {
            deviceId = struct.decodeLongElement(desc, 0)
            displayName = struct.decodeNullableSerializableElement(desc, 1, StringSerializer, null) as String?
            bitmask = 3
        } else {
            deviceId = 0L
            bitmask = 0
            var aux: Int
            // Otherwise elements may arrive in any order or be missing, and each index read sets
            // its bit. For example, reading only display_name leaves the mask at 2 and deviceId at
            // 0.
            while (true) {
                val index = struct.decodeElementIndex(desc)
                // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
                if (index == -1) break
                when (index) {
                    0 -> {
                        deviceId = struct.decodeLongElement(desc, 0)
                        aux = bitmask or 1
                    }
                    1 -> {
                        displayName = struct.decodeNullableSerializableElement(desc, 1, StringSerializer, displayName) as String?
                        aux = bitmask or 2
                    }
                    else -> {
                        // Any index other than 0 or 1 is rejected.
                        throw UnknownFieldException(index)
                    }
                }
                bitmask = aux
            }
        }

        struct.endStructure(desc)
        return TankPod(bitmask, deviceId, displayName, null)
    }

    public override fun serialize(encoder: Encoder, value: TankPod) {
        val desc = this.descriptor
        val struct = encoder.beginStructure(desc)
        TankPod.`write$Self`(value, struct, desc)
        struct.endStructure(desc)
    }
}
