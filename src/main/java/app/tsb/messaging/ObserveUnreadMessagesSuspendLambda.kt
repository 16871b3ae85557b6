package app.tsb.messaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import views.setVisible

/**
 * Shows the card's unread dot while the session holds an unread message of the conversation with
 * antId (its broadcast or its direct messages, as broadcast says); runs until its job is cancelled.
 */
class ObserveUnreadMessagesSuspendLambda(
    private val antId: Long,
    private val broadcast: Boolean,
    private val card: MessageItemView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TsbMessageSync.status
            .map { records ->
                records.any { it.antId == antId && it.isBroadcast == broadcast && it.read == false }
            }
            .distinctUntilChanged()
            .collect { hasUnread -> card.binding.unreadIndicator.setVisible(hasUnread) }
    }
}
