package app.remoteconfig

/**
 * Shared callback implementation: [kind] selects the behaviour, [first] and [second] hold the captured values.
 */
class CallbackDispatcher(val kind: Int, val first: Any?, val second: Any?)
