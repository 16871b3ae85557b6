/*
 * Converts UserSleepWindowDTO to and from a three-element structure: a frequency value and two
 * nullable Int times. Decoding reads elements in fixed order or by reported index, notes each in a
 * bit mask, and builds the DTO from the mask and values. Encoding hands field writing to the DTO's
 * write$Self$account_onboarding_release between beginStructure and endStructure. The frequency
 * uses the serializer stored at index 0 of UserSleepWindowDTO.$childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serializers

import com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserSleepWindowDtoSerializer : GeneratedSerializer<UserSleepWindowDTO> {
  /**
   * All three elements are optional (true), and their order sets the indices 0 to 2 shared with
   * childSerializers and the when branches.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO", this, 3).apply {
      addElement("sleepWindowFrequency", true)
      addElement("startSleepTimeSecondsFromMidnight", true)
      addElement("endSleepTimeSecondsFromMidnight", true)
    }

  /**
   * Each entry is nullable; the frequency's serializer comes from the DTO, while the two times use
   * the built-in Int serializer.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    return arrayOf(
      (UserSleepWindowDTO.`$childSerializers`[0]).nullable, 
      Int.serializer().nullable, 
      Int.serializer().nullable, 
    )
  }

  override fun deserialize(decoder: Decoder): UserSleepWindowDTO {
    val c: CompositeDecoder = decoder.beginStructure(descriptor)
    // Read once so both decoding paths cast the same index 0 entry to the frequency's
    // deserializer.
    val typeParametersSerializers = UserSleepWindowDTO.`$childSerializers`
    var sleepWindowFrequency: SleepWindowFrequency? = null
    var startSleepTimeSecondsFromMidnight: Int? = null
    var endSleepTimeSecondsFromMidnight: Int? = null
    // Bits 0x1, 0x2 and 0x4 record elements 0, 1 and 2; a payload with only the end time gives
    // 0x4.
    var bitMask0 = 0
    var decoding = true
    // In sequential mode all three elements arrive in order, so the mask is set to 0x7.
    if (c.decodeSequentially()) {
      // sequential decoding protocol
      sleepWindowFrequency = c.decodeNullableSerializableElement(descriptor, 0, typeParametersSerializers[0] as kotlinx.serialization.DeserializationStrategy<SleepWindowFrequency?>, sleepWindowFrequency)
      startSleepTimeSecondsFromMidnight = c.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), startSleepTimeSecondsFromMidnight)
      endSleepTimeSecondsFromMidnight = c.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), endSleepTimeSecondsFromMidnight)
      bitMask0 = bitMask0 or 0x7
    } else {
      // Ends on -1 from decodeElementIndex; any index other than 0 to 2 throws
      // UnknownFieldException.
      while (decoding) {
        when (val index = c.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            sleepWindowFrequency = c.decodeNullableSerializableElement(descriptor, 0, typeParametersSerializers[0] as kotlinx.serialization.DeserializationStrategy<SleepWindowFrequency?>, sleepWindowFrequency)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            startSleepTimeSecondsFromMidnight = c.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), startSleepTimeSecondsFromMidnight)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            endSleepTimeSecondsFromMidnight = c.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), endSleepTimeSecondsFromMidnight)
            bitMask0 = bitMask0 or 0x4
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    c.endStructure(descriptor)
    // Unread elements stay null, and their bits stay clear in the mask passed first.
    return UserSleepWindowDTO(
      bitMask0,
      sleepWindowFrequency,
      startSleepTimeSecondsFromMidnight,
      endSleepTimeSecondsFromMidnight,
      null
    )
  }

  override fun serialize(encoder: Encoder, value: UserSleepWindowDTO) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    UserSleepWindowDTO.`write$Self$account_onboarding_release`(value, output, descriptor)
    output.endStructure(descriptor)
  }

  /**
   * No type parameters, so an empty array.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
