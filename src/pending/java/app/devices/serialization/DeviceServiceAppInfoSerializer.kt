/*
 * Reads and writes a DeviceServiceAppInfo whose only element, capabilities, is a list of
 * DeviceCapability. The list serializer comes from the class's shared $childSerializers array, so
 * the descriptor, decoding and child lookup all use index 0. Decoding tracks presence in a bit
 * mask that is passed to the constructor together with the decoded list; encoding is handed to the
 * class's own write function.
 */
package app.devices.serialization

import com.garmin.android.apps.dive.devices.services.DeviceCapability
import com.garmin.android.apps.dive.devices.services.DeviceServiceAppInfo
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Generated serializer for [DeviceServiceAppInfo].
 */
object DeviceServiceAppInfoSerializer : GeneratedSerializer<DeviceServiceAppInfo> {
  override val descriptor: SerialDescriptor

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    DeviceServiceAppInfo.`$childSerializers`[0])

  override fun deserialize(decoder: Decoder): DeviceServiceAppInfo {
    val descriptor = descriptor
    with(decoder.beginStructure(descriptor)) {
      val serializers = DeviceServiceAppInfo.`$childSerializers`
      var bitMask0 = 0
      var capabilities: List<DeviceCapability>? = null
      @Suppress("UNCHECKED_CAST")
      val capabilitiesDeserializer = serializers[0] as DeserializationStrategy<List<DeviceCapability>>
      if (decodeSequentially()) {
        // In sequential mode the list is read once, directly, and marked present.
        capabilities = decodeSerializableElement(descriptor, 0, capabilitiesDeserializer, null)
        bitMask0 = (1 shl 0)
      }
      else {
        var done = false
        while (!done) {
          // -1 ends the loop; any index other than 0 throws UnknownFieldException.
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> done = true
            0 -> {
              // A repeated capabilities element is decoded with the earlier list passed in as the
              // previous value.
              capabilities = decodeSerializableElement(descriptor, 0, capabilitiesDeserializer, capabilities)
              bitMask0 = (bitMask0 or (1 shl 0))
            }
            else -> throw UnknownFieldException(index)
          }
        }
      }
      endStructure(descriptor)
      // When the input omits capabilities, the list stays null and bit 0 stays clear, so the mask
      // lets the constructor tell an absent element from one that was read.
      return DeviceServiceAppInfo(
        bitMask0,
        capabilities,
        null
      )
    }
  }

  override fun serialize(encoder: Encoder, `value`: DeviceServiceAppInfo) {
    val descriptor = descriptor
    with(encoder.beginStructure(descriptor)) {
      DeviceServiceAppInfo.`write$Self$app_vanillaProdRelease`(value, this, descriptor)
      endStructure(descriptor)
    }
  }

  init {
    val descriptor_ = PluginGeneratedSerialDescriptor("com.garmin.android.apps.dive.devices.services.DeviceServiceAppInfo", this, 1)
    // true marks capabilities as optional, so input may leave it out.
    descriptor_.addElement("capabilities", true)
    descriptor = descriptor_
  }
}
