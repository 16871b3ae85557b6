package util

import consent.repository.ConsentResult
import consent.repository.ErrorResult
import java.io.IOException

/**
 * Runs one call to the consent service. A call that throws becomes an [ErrorResult] whose
 * IOException carries [errorMessage] and the thrown exception as its cause; a call that returns
 * gives its own result unchanged.
 */
suspend fun safeApiCall(errorMessage: String, call: suspend () -> ConsentResult): ConsentResult =
    try {
        call()
    } catch (e: Exception) {
        ErrorResult(IOException(errorMessage, e))
    }
