/*
 * Runs one item through RunItemContinuation while holding queue.mutex, as an invoke operator
 * callable only within a CoroutineScope.
 */
package adhoc

import kotlinx.coroutines.CoroutineScope
import app.settingssync.FunctionReferenceAdapter

internal class LockedRunContinuation(
    private val queue: AdHocQueue,
    private val item: TransferItem,
    private val callback: FunctionReferenceAdapter,
) {
    suspend operator fun CoroutineScope.invoke() = queue.mutex.runExclusive {
        RunItemContinuation(queue, item, callback)()
    }
}
