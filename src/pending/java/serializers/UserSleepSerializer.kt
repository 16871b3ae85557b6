/*
 * Converts UserSleep to and from a four-element structure of nullable sleep and wake values.
 * Decoding reads the elements in fixed order or by reported index, records each one seen in a bit
 * mask, and passes the mask and values to the UserSleep constructor. Encoding defers to
 * UserSleep's write$Self$account_onboarding_release inside beginStructure and endStructure.
 * UserSettingsDtoSerializer uses this object for its userSleep element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serializers

import com.garmin.account.onboarding.networking.dtos.UserSleep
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

object UserSleepSerializer : GeneratedSerializer<UserSleep> {
  /**
   * Each element is marked optional (true), so a payload may leave any of them out; indices 0 to 3
   * must match childSerializers and the when branches.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.garmin.account.onboarding.networking.dtos.UserSleep", this, 4).apply {
      addElement("sleepTime", true)
      addElement("defaultSleepTime", true)
      addElement("wakeTime", true)
      addElement("defaultWakeTime", true)
    }

  /**
   * Every element accepts null: Int for the two times, Boolean for the two default flags.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    return arrayOf(
      Int.serializer().nullable, 
      Boolean.serializer().nullable, 
      Int.serializer().nullable, 
      Boolean.serializer().nullable, 
    )
  }

  override fun deserialize(decoder: Decoder): UserSleep {
    val c: CompositeDecoder = decoder.beginStructure(descriptor)
    var sleepTime: Int? = null
    var defaultSleepTime: Boolean? = null
    var wakeTime: Int? = null
    var defaultWakeTime: Boolean? = null
    // Bit n marks element n as read; a payload with only wakeTime gives 0x4, and one with
    // sleepTime and defaultWakeTime gives 0x9.
    var bitMask0 = 0
    var decoding = true
    // Sequential formats deliver all four elements in order, so the mask becomes 0xf.
    if (c.decodeSequentially()) {
      // sequential decoding protocol
      sleepTime = c.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), sleepTime)
      defaultSleepTime = c.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), defaultSleepTime)
      wakeTime = c.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), wakeTime)
      defaultWakeTime = c.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), defaultWakeTime)
      bitMask0 = bitMask0 or 0xf
    } else {
      // Stops when decodeElementIndex returns -1; unknown indices throw UnknownFieldException.
      while (decoding) {
        when (val index = c.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            sleepTime = c.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), sleepTime)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            defaultSleepTime = c.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), defaultSleepTime)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            wakeTime = c.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), wakeTime)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            defaultWakeTime = c.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), defaultWakeTime)
            bitMask0 = bitMask0 or 0x8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    c.endStructure(descriptor)
    // Missing elements reach the constructor as null, and only the mask distinguishes them from
    // elements that were present with an explicit null.
    return UserSleep(
      bitMask0,
      sleepTime,
      defaultSleepTime,
      wakeTime,
      defaultWakeTime,
      null
    )
  }

  override fun serialize(encoder: Encoder, value: UserSleep) {
    val output: CompositeEncoder = encoder.beginStructure(descriptor)
    UserSleep.`write$Self$account_onboarding_release`(value, output, descriptor)
    output.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
}
