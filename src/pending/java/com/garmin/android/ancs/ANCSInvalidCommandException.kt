package com.garmin.android.ancs

import app.onboarding3.Utils2

/**
 * Takes only the command byte; the message is built from it and the prefix.
 */
class ANCSInvalidCommandException(command: Byte) : Exception(Utils2.invoke(command, "Invalid command: "))
