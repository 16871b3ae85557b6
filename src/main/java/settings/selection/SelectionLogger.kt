package settings.selection

import app.accessibility.RtsLogger

/** The logger of the selection rows of the device settings screens. */
object SelectionLogger {
    val logger = RtsLogger("SelectionView")

    fun logDebug(message: String) {
        logger.logDebug(message)
    }
}
