package app.passcode2

/**
 * What a device reported about its passcode lock: a wrong passcode with retries left
 * ([InvalidAttempt]), no retries left ([CapabilityCache]) or unlocked ([AlertItem]).
 */
abstract class AttemptBase
