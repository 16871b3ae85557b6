/*
 * Suspending wrapper that runs BlockedIntentGate inside its own coroutineScope, so the call
 * returns only after the gate finishes and has invoked at most one callback.
 */
package app.gdpr

import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.ui.common.Consentable
import kotlinx.coroutines.coroutineScope

class BlockedIntentLauncher(
    val blockedByGdprDeleteIntent: Intent,
    val context: Context,
    val onBlocked: () -> Unit,
    val onBlockedIntent: (Consentable) -> Unit,
) {
    suspend operator fun invoke() {
        coroutineScope {
            BlockedIntentGate(
                blockedByGdprDeleteIntent,
                context,
                onBlocked,
                onBlockedIntent
            ).invoke()
        }
    }
}
