/*
 * Mutable flags and optional JSON message text that WelnoNixResponses.buildResponseJson turns into
 * members of the reply object.
 */
package app.export

data class DeviceResponseStates(
        var informationMessage : String? = null,
        var isFailed: Boolean = false,
        var isCurrentlyUnavailable: Boolean = false,
        var isExitInstantiate: Boolean = false,
        var isInvalidate: Boolean = false

)
