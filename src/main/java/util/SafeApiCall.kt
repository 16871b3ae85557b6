package util

import consent.repository.ConsentResult
import consent.repository.ErrorResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one call to the consent service. A call that throws, other than by cancellation, becomes an
 * [ErrorResult] whose IOException carries [errorMessage] and the thrown exception as its cause;
 * a cancellation is rethrown; a call that returns
 * gives its own result unchanged.
 */
suspend fun safeApiCall(errorMessage: String, call: suspend () -> ConsentResult): ConsentResult =
    try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorResult(IOException(errorMessage, e))
    }
