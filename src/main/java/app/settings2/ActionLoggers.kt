package app.settings2

import app.accessibility.RtsLogger

/** The log tag and logger of the action rows of the device settings screens. */
object ActionLoggers {
    const val tag = "ActionView"

    val logger = RtsLogger(tag)
}
