package app.devtest

import consent2.ConnectConsentTypes
import consent2.OptionalConsentsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncListCoroutine {
    suspend operator fun invoke(): Any? {
        // Runs the optional-consents coroutine on the IO dispatcher and returns its result.
        return withContext(Dispatchers.IO, OptionalConsentsCoroutine(ConnectConsentTypes.connectTypes, false))
    }
}
