/*
 * Converts TankPods to and from kotlinx.serialization formats as one element, tank_pods. It is a
 * nullable list decoded with the first serializer in TankPods' $childSerializers. Decoding records
 * in a mask whether the element was seen and passes the mask, the list and null to the TankPods
 * constructor. Encoding hands the writes to TankPods' write$Self.
 */
package app.valmerel

import com.garmin.android.apps.dive.ui.more.settings.TankPod
import kotlinx.serialization.builtins.nullable
import com.garmin.android.apps.dive.ui.more.settings.TankPods
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object TankPodsSerializer: GeneratedSerializer<TankPods> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garmin.android.apps.dive.ui.more.settings.TankPods", this, 1).apply {
        addElement("tank_pods", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val arr = TankPods.`$childSerializers`
        val tmp0 = arr[0]
        val tmp1 = tmp0.nullable
        return arrayOf(tmp1)
    }

    public override fun deserialize(decoder: Decoder): TankPods {
        val desc = this.descriptor
        val ser = TankPods.`$childSerializers`
        val struct = decoder.beginStructure(desc)
        // The mask starts at 1 because sequential decoding always reads the single element. The
        // element-by-element path resets it to 0.
        var aux1 = 1
        var pods: List<TankPod>? = null
        if (struct.decodeSequentially()) {
            pods = struct.decodeNullableSerializableElement(desc, 0, ser[0] as DeserializationStrategy<*>, null) as List<TankPod>?
        } else {
            aux1 = 0
            while (true) {
                val index = struct.decodeElementIndex(desc)
                if (index == -1) break
                if (index != 0) throw UnknownFieldException(index)
                // The current list is passed as the previous value, which a format may use when
                // the key repeats. Reading the element sets the mask to 1, while input without
                // tank_pods leaves the mask at 0 and pods null.
                pods = struct.decodeNullableSerializableElement(desc, 0, ser[0] as DeserializationStrategy<*>, pods) as List<TankPod>?
                aux1 = 1
            }
        }

        struct.endStructure(desc)
        return TankPods(aux1, pods, null)
    }

    public override fun serialize(encoder: Encoder, value: TankPods) {
        val desc = this.descriptor
        val struct = encoder.beginStructure(desc)
        TankPods.`write$Self`(value, struct, desc)
        struct.endStructure(desc)
    }
}
