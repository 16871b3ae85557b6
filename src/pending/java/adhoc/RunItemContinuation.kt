/*
 * Bundles a queue, item and retry callback so that invoking it calls AdHocQueue.runItem with them.
 */
package adhoc

import app.settingssync.FunctionReferenceAdapter

internal class RunItemContinuation(
    private val queue: AdHocQueue,
    private val item: TransferItem,
    private val callback: FunctionReferenceAdapter,
) {
    suspend operator fun invoke() = AdHocQueue.runItem(queue, item, callback)
}
