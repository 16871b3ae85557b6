package app.util

import kotlinx.coroutines.TimeoutCancellationException

/**
 * Whether [e] ended a wait because its time ran out (withTimeout), rather than another failure
 * or a cancellation.
 */
fun isTimeoutException(e: Throwable?): Boolean = e is TimeoutCancellationException
