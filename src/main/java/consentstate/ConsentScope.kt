package consentstate

import android.content.Context
import app.consent2.ConsentRepository
import consent2.ConsentStateMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Reloads the user's consents; the work outlives the screen that asks for it. */
object ConsentScope {
    /** SupervisorJob keeps one failed refresh from cancelling the later ones. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches each connect consent again from the consent service, keeping the local state when
     * there is no connection.
     */
    suspend fun refresh(@Suppress("UNUSED_PARAMETER") context: Context) {
        for (consentType in ConsentStateMap.consentStates.keys) {
            ConsentRepository.refreshConsentFor(consentType, true)
        }
    }
}
