package com.garmin.pairing.setup.connection

import java.util.concurrent.CancellationException

/**
 * Exception thrown when coroutines are cancelled because the connection has been reset.
 */
class DisconnectCancellationException : CancellationException()
