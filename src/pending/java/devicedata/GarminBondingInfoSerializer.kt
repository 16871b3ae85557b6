// Plugin-internal helpers of kotlinx.serialization are called directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package devicedata

import com.garmin.device.sharing.management.dtos.GarminBondingInfo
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
 * Converts the bonding-info DTO to and from a kotlinx.serialization format as three nullable
 * string elements. The descriptor marks none of them as optional, so each key is expected in the
 * input even when its value is null. deserialize gathers the three strings into locals while
 * recording which indices were seen, then builds the DTO in one constructor call. serialize leaves
 * field writing to the DTO's write$Self. The connection-info serializer in this package uses this
 * object for its element at index 2.
 */
object GarminBondingInfoSerializer : GeneratedSerializer<GarminBondingInfo> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.garmin.device.sharing.management.dtos.GarminBondingInfo", this, 3
  ).apply {
    addElement("encryptionDiversifier", false)
    addElement("rand", false)
    addElement("longTermKey", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Each entry is wrapped with nullable to match descriptor indices 0 to 2, so a null value is
    // encoded and decoded rather than rejected.
    return arrayOf(StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
  }

  override fun deserialize(decoder: Decoder): GarminBondingInfo {
    val composite = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var encryptionDiversifier: String? = null
    var rand: String? = null
    var longTermKey: String? = null
    if (composite.decodeSequentially()) {
      encryptionDiversifier = composite.decodeNullableSerializableElement(
        descriptor, 0,
        StringSerializer, null
      )
      rand = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
      longTermKey = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
      // All three bits are set, 1 or 2 or 4 = 7, since sequential decoding delivers every element.
      bitMask0 = 7
    } else {
      var done = false
      while (!done) {
        val index = composite.decodeElementIndex(descriptor)
        // Keys can arrive in any order; -1 ends the loop, and an index beyond 2 raises
        // UnknownFieldException instead of being skipped.
        when (index) {
          0 -> {
            encryptionDiversifier = composite.decodeNullableSerializableElement(
              descriptor, 0,
              StringSerializer, encryptionDiversifier
            )
            bitMask0 = bitMask0 or 1
          }
          1 -> {
            rand = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, rand)
            bitMask0 = bitMask0 or 2
          }
          2 -> {
            longTermKey = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, longTermKey)
            bitMask0 = bitMask0 or 4
          }
          -1 -> done = true
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return GarminBondingInfo(bitMask0, encryptionDiversifier, rand, longTermKey, null)
  }

  override fun serialize(encoder: Encoder, value: GarminBondingInfo) {
    val composite = encoder.beginStructure(descriptor)
    GarminBondingInfo.`write$Self`(value, composite, descriptor)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
