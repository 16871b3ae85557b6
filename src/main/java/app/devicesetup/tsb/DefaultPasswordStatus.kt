package app.devicesetup.tsb

import app.dive.util3.ServerResponse

/**
 * Combined state of the set-pin result and whether the TSB has registered.
 */
data class DefaultPasswordStatus(
    val setPinResult: ServerResponse<*>?,
    val hasRegistered: Boolean?
)
