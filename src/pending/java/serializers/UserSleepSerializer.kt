package serializers

import com.garmin.account.onboarding.networking.dtos.UserSleep
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException

/**
 * Reads and writes UserSleep as four nullable elements. Index order must match across the
 * descriptor, childSerializers and deserialize.
 */
object UserSleepSerializer : eh.C_2<UserSleep> {
  override val descriptor: ch.g =
    eh.d0_2("com.garmin.account.onboarding.networking.dtos.UserSleep", this, 4).apply {
      j("sleepTime", true)
      j("defaultSleepTime", true)
      j("wakeTime", true)
      j("defaultWakeTime", true)
    }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
    return arrayOf(
      eh.K_2.nullable, 
      eh.g.nullable, 
      eh.K_2.nullable, 
      eh.g.nullable, 
    )
  }

  override fun deserialize(decoder: dh.e): UserSleep {
    val c: dh.c_2 = decoder.beginStructure(descriptor)
    var sleepTime: Int? = null
    var defaultSleepTime: Boolean? = null
    var wakeTime: Int? = null
    var defaultWakeTime: Boolean? = null
    // Bit n marks element n as decoded: 0x1 sleepTime, 0x2 defaultSleepTime, 0x4 wakeTime, 0x8
    // defaultWakeTime. An element absent from the input stays null and its bit stays clear.
    var bitMask0 = 0
    var decoding = true
    if (c.decodeSequentially()) {
      // sequential decoding protocol
      sleepTime = c.decodeNullableSerializableElement(descriptor, 0, eh.K_2, sleepTime)
      defaultSleepTime = c.decodeNullableSerializableElement(descriptor, 1, eh.g, defaultSleepTime)
      wakeTime = c.decodeNullableSerializableElement(descriptor, 2, eh.K_2, wakeTime)
      defaultWakeTime = c.decodeNullableSerializableElement(descriptor, 3, eh.g, defaultWakeTime)
      // Sequential input carries all four elements in order, so 0xf (0b1111) is set at once.
      bitMask0 = bitMask0 or 0xf
    } else {
      while (decoding) {
        when (val index = c.decodeElementIndex(descriptor)) {
          -1 -> decoding = false
          0 -> {
            sleepTime = c.decodeNullableSerializableElement(descriptor, 0, eh.K_2, sleepTime)
            bitMask0 = bitMask0 or 0x1
          }
          1 -> {
            defaultSleepTime = c.decodeNullableSerializableElement(descriptor, 1, eh.g, defaultSleepTime)
            bitMask0 = bitMask0 or 0x2
          }
          2 -> {
            wakeTime = c.decodeNullableSerializableElement(descriptor, 2, eh.K_2, wakeTime)
            bitMask0 = bitMask0 or 0x4
          }
          3 -> {
            defaultWakeTime = c.decodeNullableSerializableElement(descriptor, 3, eh.g, defaultWakeTime)
            bitMask0 = bitMask0 or 0x8
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    c.endStructure(descriptor)
    return UserSleep(
      bitMask0,
      sleepTime,
      defaultSleepTime,
      wakeTime,
      defaultWakeTime,
      null
    )
  }

  override fun serialize(encoder: dh.f_2, value: UserSleep) {
    // The structure opened here is closed once write$Self returns.
    val output: dh.d = encoder.beginStructure(descriptor)
    UserSleep.`write$Self$account_onboarding_release`(value, output, descriptor)
    output.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = eh.b0_2.b_2
}
