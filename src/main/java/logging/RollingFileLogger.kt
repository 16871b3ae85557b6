package logging

import app.ui.helper.DiveUtils
import ch.qos.logback.classic.Logger

/** The named logger that also writes to the app's rolling log file; see [DiveUtils.getRollingFileLogger]. */
fun getRollingFileLogger(name: String): Logger = DiveUtils.getRollingFileLogger(name)
