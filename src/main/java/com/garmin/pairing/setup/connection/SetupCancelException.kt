package com.garmin.pairing.setup.connection

/**
 * Exception denoting that a waiting operation was cancelled.
 */
class SetupCancelException : SetupException()
