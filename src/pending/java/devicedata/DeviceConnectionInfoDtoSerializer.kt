// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package devicedata

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Converts DeviceConnectionInfoDto, a device id paired with a list of connection entries, to and
 * from a kotlinx.serialization format. Neither element is flagged optional in the descriptor. The
 * list serializer is taken from the DTO's own serializer array at index 1, so the entries go
 * through whatever serializer that array holds. Decoding reads the elements by index and tracks a
 * seen-mask, then builds the DTO in one constructor call.
 */
object DeviceConnectionInfoDtoSerializer : GeneratedSerializer<DeviceConnectionInfoDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto", this, 2
  ).apply {
    addElement("deviceId", false)
    addElement("bluetoothConnections", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(LongSerializer, DeviceConnectionInfoDto.`$childSerializers`[1])
  }

  override fun deserialize(decoder: Decoder): DeviceConnectionInfoDto {
    val composite = decoder.beginStructure(descriptor)
    val childSerializers = DeviceConnectionInfoDto.`$childSerializers`
    var bitMask0 = 0
    var deviceId = 0L
    // Stays null if the input never supplies index 1, and deviceId likewise stays 0 when index 0
    // is absent; the mask, not these defaults, records which elements were read.
    var bluetoothConnections: List<ConnectionInfoDto>? = null
    if (composite.decodeSequentially()) {
      deviceId = composite.decodeLongElement(descriptor, 0)
      bluetoothConnections = composite.decodeSerializableElement(
        descriptor, 1,
        childSerializers[1] as DeserializationStrategy<List<ConnectionInfoDto>>, null
      )
      // Sequential decoding reads both elements in order, so both bits are set: 1 or 2 = 3.
      bitMask0 = 3
    } else {
      var done = false
      while (!done) {
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          0 -> {
            deviceId = composite.decodeLongElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            bluetoothConnections = composite.decodeSerializableElement(
              descriptor, 1,
              childSerializers[1] as DeserializationStrategy<List<ConnectionInfoDto>>, bluetoothConnections
            )
            bitMask0 = bitMask0 or 2
          }
          -1 -> done = true
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return DeviceConnectionInfoDto(bitMask0, deviceId, bluetoothConnections, null)
  }

  override fun serialize(encoder: Encoder, value: DeviceConnectionInfoDto) {
    val composite = encoder.beginStructure(descriptor)
    DeviceConnectionInfoDto.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
