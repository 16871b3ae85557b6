/*
 * Routes a possibly blocked intent to one outcome: the delete-in-progress dialog when a blocked
 * flag is set and a delete is in progress, onBlocked for a non-Consentable intent or one whose
 * consent rule is not required, and onBlockedIntent with the consentable when consent is required.
 */
package app.gdpr

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.ui.common.Blockable
import com.garmin.android.apps.dive.ui.common.Consentable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockedIntentGate(
    private val blockedByGDPRDeleteIntent: Intent,
    private val context: Context,
    private val onBlocked: () -> Unit,
    private val onBlockedIntent: (Consentable) -> Unit,
) {
    suspend operator fun invoke() {
        val isBlocked = (blockedByGDPRDeleteIntent as? Blockable)?.isBlocked == true ||
                (blockedByGDPRDeleteIntent as? Consentable)?.isBlockedByGDPRDelete == true

        // The delete check runs off the main thread, and only when the intent has a blocked flag
        // set.
        if (isBlocked && withContext(Dispatchers.Default
        ) {
                GdprDeleteUtil.isDeleteInProgress()
            }
        ) {
            GdprDeleteUtil.showDeleteInProgressDialog(context)
            return
        }
        val consentable = blockedByGDPRDeleteIntent as? Consentable ?: run {
            onBlocked()
            return
        }

        val isBlockedNow =
            withContext(Dispatchers.Default
            ) {
                ConsentBlockCheck(consentable)()
            }

        if (isBlockedNow) {
            onBlocked()
        } else {
            onBlockedIntent(consentable)
        }
    }
}
