package com.garmin.pairing.setup.connection

/**
 * Exception denoting that the device disconnected.
 */
class SetupDisconnectException : SetupException()
