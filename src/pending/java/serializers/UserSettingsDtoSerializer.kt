/*
 * Converts UserSettingsDto to and from a four-element structure through the kotlinx.serialization
 * encoder and decoder interfaces. Decoding opens the structure and reads id, userData, userSleep
 * and userSleepWindows, either in fixed order or by whatever index the format reports. It marks
 * each element read in a bit mask and hands the mask and values to the DTO constructor. Encoding
 * wraps the DTO's own write$Self$account_onboarding_release between beginStructure and
 * endStructure. Nested values go through UserDataSerializer, UserSleepSerializer and the DTO's
 * $childSerializers entry at index 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serializers

import com.garmin.account.onboarding.networking.dtos.UserData
import kotlinx.serialization.builtins.nullable
import com.garmin.account.onboarding.networking.dtos.UserSettingsDto
import com.garmin.account.onboarding.networking.dtos.UserSleep
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object UserSettingsDtoSerializer :
  GeneratedSerializer<UserSettingsDto> {
  /**
   * Element order here fixes the indices 0 to 3 used by childSerializers and the when branches, so
   * the three must change together; false marks each element as not optional.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.garmin.account.onboarding.networking.dtos.UserSettingsDto", this, 4).apply {
      addElement("id", false)
      addElement("userData", false)
      addElement("userSleep", false)
      addElement("userSleepWindows", false)
    }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    return arrayOf(
      Long.serializer(), 
      UserDataSerializer, 
      UserSleepSerializer.nullable, 
      (UserSettingsDto.`$childSerializers`[3]).nullable, 
    )
  }

  override fun deserialize(decoder: Decoder): UserSettingsDto {
    val c: CompositeDecoder = decoder.beginStructure(descriptor)
    val typeParametersSerializers = UserSettingsDto.`$childSerializers`
    var id = 0L
    var userData: UserData? = null
    var userSleep: UserSleep? = null
    var userSleepWindows: Set<com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO>? = null
    // Bit n is set once element n is read; a payload holding only id and userData yields 0x3.
    var bitMask0 = 0
    var decoding = true
    // When the format promises every element in descriptor order, all four are read at once and
    // all four bits are set (0xf).
    if (c.decodeSequentially()) {
      // sequential decoding protocol
      id = c.decodeLongElement(descriptor, 0)
      userData = c.decodeSerializableElement(descriptor, 1, UserDataSerializer, userData) as UserData
      userSleep = c.decodeNullableSerializableElement(descriptor, 2, UserSleepSerializer, userSleep)
      userSleepWindows = c.decodeNullableSerializableElement(descriptor, 3, typeParametersSerializers[3] as kotlinx.serialization.DeserializationStrategy<Set<com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO>>, userSleepWindows)
      bitMask0 = bitMask0 or 0xf
    } else {
      // Runs until decodeElementIndex returns -1; an index outside 0 to 3 throws
      // UnknownFieldException.
      while (decoding) {
        when (val index = c.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            id = c.decodeLongElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            userData = c.decodeSerializableElement(descriptor, 1, UserDataSerializer, userData) as UserData
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            userSleep = c.decodeNullableSerializableElement(descriptor, 2, UserSleepSerializer, userSleep)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            userSleepWindows = c.decodeNullableSerializableElement(descriptor, 3, typeParametersSerializers[3] as kotlinx.serialization.DeserializationStrategy<Set<com.garmin.account.onboarding.networking.dtos.UserSleepWindowDTO>>, userSleepWindows)
            bitMask0 = bitMask0 or 0x8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    c.endStructure(descriptor)
    // Elements never read are passed as their starting values, 0L or null, with the mask telling
    // the constructor which ones were present.
    return UserSettingsDto(
      bitMask0,
      id,
      userData,
      userSleep,
      userSleepWindows,
      null
    )
  }

  override fun serialize(encoder: Encoder, value: UserSettingsDto) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    UserSettingsDto.`write$Self$account_onboarding_release`(value, output, descriptor)
    output.endStructure(descriptor)
  }

  /**
   * UserSettingsDto takes no type parameters, so no serializers are supplied here.
   */
  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
