package tsb

import app.tsb.messaging.TsbMessageSync
import com.google.android.material.badge.BadgeDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the messaging tab's badge at the number of unread messages of the session; runs until its
 * scope is cancelled.
 */
class UnreadBadgeUpdater(private val badge: BadgeDrawable) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TsbMessageSync.status
            .map { records -> records.count { it.read == false } }
            .distinctUntilChanged()
            .collect { count ->
                @Suppress("UNCHECKED_CAST")
                (BadgeCountUpdater(badge, null) as suspend (Int) -> Unit).invoke(count)
            }
    }
}
