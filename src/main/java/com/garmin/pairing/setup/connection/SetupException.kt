package com.garmin.pairing.setup.connection

/**
 * Exception denoting that the setup sequence encountered an error.
 */
open class SetupException : Exception()
