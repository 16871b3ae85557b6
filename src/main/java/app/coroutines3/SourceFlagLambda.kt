package app.coroutines3

import kotlinx.coroutines.CoroutineScope
import pairing.PairingOperation
import kotlin.coroutines.Continuation

/**
 * Waits until [operation] is given device access by its OperationQueue: true when it is, false
 * when the queue was cancelled first.
 */
class SourceFlagLambda(
    private val operation: PairingOperation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = operation.coroutineContext.await() as Boolean
}
