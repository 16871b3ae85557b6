/*
 * Loads the optional consents for the connect consent types on the IO dispatcher and returns them
 * untyped to the caller.
 */
package app.devtest

import consent.repository.ConsentTypeId
import consent2.ConnectConsentTypes
import consent2.optionalConsents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncListCoroutine {
    suspend operator fun invoke(): Any? {
        return withContext(Dispatchers.IO) { optionalConsents(ConnectConsentTypes.connectTypes as List<ConsentTypeId>, false) }
    }
}
