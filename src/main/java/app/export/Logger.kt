package app.export

import app.accessibility.RtsLogger

/**
 * The logger of the device responses that WelnoNixResponses turns into JSON.
 */
object Logger {
    val insatance = RtsLogger("WelnoNixResponses")
}
