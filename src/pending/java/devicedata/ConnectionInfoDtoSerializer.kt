// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package devicedata

import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Converts ConnectionInfoDto to and from a kotlinx.serialization format as a structure of four
 * elements: two strings, a nullable bonding record and a nullable connection type. The descriptor
 * fixes the element names and indices, and childSerializers lists the element serializers in that
 * same index order. deserialize reads the elements by index into locals, then builds the DTO in
 * one constructor call. serialize hands field writing to the DTO's own write$Self between
 * beginStructure and endStructure, passing this object's descriptor.
 */
object ConnectionInfoDtoSerializer : GeneratedSerializer<ConnectionInfoDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.garmin.device.sharing.management.dtos.ConnectionInfoDto", this, 4
  ).apply {
    addElement("macAddress", false)
    addElement("capabilitiesBitmask", false)
    addElement("androidGarminBonding", false)
    // Only connectionType is flagged optional, so it may be left out of the input; the bonding
    // element may hold null but is not flagged optional.
    addElement("connectionType", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Index 3 comes from the DTO's own serializer array rather than a fixed serializer, and the
    // positions here must line up with the descriptor indices above.
    val childSerializers = ConnectionInfoDto.`$childSerializers`
    return arrayOf(
      StringSerializer,
      StringSerializer,
      GarminBondingInfoSerializer.nullable,
      childSerializers[3].nullable
    )
  }

  override fun deserialize(decoder: Decoder): ConnectionInfoDto {
    val composite = decoder.beginStructure(descriptor)
    val childSerializers = ConnectionInfoDto.`$childSerializers`
    // Bit i is set once element i has been read, and the mask goes to the constructor with the
    // values; for example, input holding only macAddress and capabilitiesBitmask ends at 1 or 2 =
    // 3.
    var bitMask0 = 0
    var macAddress: String? = null
    var capabilitiesBitmask: String? = null
    var androidGarminBonding: GarminBondingInfo? = null
    var connectionType: ConnectionType? = null
    // A format that answers true promises every element in declaration order, so all four are read
    // directly and the mask is set to 15, all four bits.
    if (composite.decodeSequentially()) {
      macAddress = composite.decodeStringElement(descriptor, 0)
      capabilitiesBitmask = composite.decodeStringElement(descriptor, 1)
      androidGarminBonding = composite.decodeNullableSerializableElement(
        descriptor, 2,
        GarminBondingInfoSerializer, null
      )
      connectionType = composite.decodeNullableSerializableElement(
        descriptor, 3, childSerializers[3] as DeserializationStrategy<ConnectionType?>,
        null
      )
      bitMask0 = 15
    } else {
      var done = false
      while (!done) {
        // -1 marks the end of the structure, and any index outside 0 to 3 raises
        // UnknownFieldException.
        val index = composite.decodeElementIndex(descriptor)
        when (index) {
          0 -> {
            macAddress = composite.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            capabilitiesBitmask = composite.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            androidGarminBonding = composite.decodeNullableSerializableElement(
              descriptor, 2,
              GarminBondingInfoSerializer, androidGarminBonding
            )
            bitMask0 = bitMask0 or 4
          }
          3 -> {
            connectionType = composite.decodeNullableSerializableElement(
              descriptor, 3, childSerializers[3] as DeserializationStrategy<ConnectionType?>,
              connectionType
            )
            bitMask0 = bitMask0 or 8
          }
          -1 -> done = true
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return ConnectionInfoDto(bitMask0, macAddress, capabilitiesBitmask, androidGarminBonding, connectionType, null)
  }

  override fun serialize(encoder: Encoder, value: ConnectionInfoDto) {
    val composite = encoder.beginStructure(descriptor)
    ConnectionInfoDto.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
