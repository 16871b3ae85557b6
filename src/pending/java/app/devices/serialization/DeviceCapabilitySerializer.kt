/*
 * Reads and writes a DeviceCapability as a structure with one nullable string element, name.
 * Decoding collects that element and a bit mask of which elements were present, then passes both
 * to the DeviceCapability constructor; encoding is handed to the class's own write function. The
 * descriptor is built once when the object is initialized and is shared by both directions.
 */
package app.devices.serialization

import com.garmin.android.apps.dive.devices.services.DeviceCapability
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Generated serializer for [DeviceCapability].
 */
object DeviceCapabilitySerializer : GeneratedSerializer<DeviceCapability> {
  override val descriptor: SerialDescriptor

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable)

  override fun deserialize(decoder: Decoder): DeviceCapability {
    val descriptor = descriptor
    // Bit 0 set means name was read; for example, input with no name element leaves the mask at 0
    // and name null.
    var bitMask0 = 0
    var name: String? = null
    with(decoder.beginStructure(descriptor)) {
      // In sequential mode the single element is read once, in order, without asking for an index.
      if (decodeSequentially()) {
        name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
        bitMask0 = (1 shl 0)
      }
      else {
        var done = false
        while (!done) {
          // decodeElementIndex returns -1 at the end of the structure; any index other than 0
          // throws UnknownFieldException.
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> done = true
            0 -> {
              // A repeated name element overwrites the earlier value, which is passed in as the
              // previous value.
              name = decodeNullableSerializableElement(descriptor, 0, String.serializer(), name)
              bitMask0 = (bitMask0 or (1 shl 0))
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }
      endStructure(descriptor)
    }
    return DeviceCapability(
      bitMask0,
      name,
      null
    )
  }

  override fun serialize(encoder: Encoder, `value`: DeviceCapability) {
    val descriptor = descriptor
    with(encoder.beginStructure(descriptor)) {
      DeviceCapability.`write$Self$app_vanillaProdRelease`(value, this, descriptor)
      endStructure(descriptor)
    }
  }

  init {
    val descriptor_ = PluginGeneratedSerialDescriptor("com.garmin.android.apps.dive.devices.services.DeviceCapability", this, 1)
    // false marks name as not optional in the descriptor.
    descriptor_.addElement("name", false)
    descriptor = descriptor_
  }
}
