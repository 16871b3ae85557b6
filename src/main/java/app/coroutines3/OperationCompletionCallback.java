/*
 * Advances an OperationQueue when one of its operations reports success. Device access passes to
 * the operations strictly in list order, even when they finish out of order. The queue bookkeeping
 * happens under the queue's lock, and the final listener call and executor shutdown run after the
 * lock is released. A failure cancels the whole queue before the listener is told.
 */
package app.coroutines3;

import android.text.TextUtils;

import pairing.DispatchingRunnable;
import pairing.PairingOperation;

public final class OperationCompletionCallback implements OperationCallback {
    public final QueuedOperationRunner queueHandle;

    public OperationCompletionCallback(QueuedOperationRunner handle) {
        this.queueHandle = handle;
    }

    @Override
    public final void onSuccess() {
        QueuedOperationRunner handle = this.queueHandle;
        OperationQueue operationQueue = handle.queue;
        int index = handle.index;
        synchronized (operationQueue.lock) {
            final PairingOperation poll = (PairingOperation) operationQueue.operations.get(index);
            // The queue's log prefix is removed from the tag so the log line shows the bare
            // operation name.
            String tagNoPrefix = !TextUtils.isEmpty(operationQueue.logTag) ? poll.tag.replace(operationQueue.logTag, "") : poll.tag;
            operationQueue.logger.info("Operation completed:" + tagNoPrefix);
            operationQueue.mainHandler.post(new DispatchingRunnable(operationQueue, poll));
            int current = operationQueue.currentIndex;
            // After cancel(), currentIndex is Integer.MAX_VALUE, so late successes land here and
            // never reach listener.onSuccess.
            if (index != current) {
                // Finished out of order; remember it until the queue reaches it.
                operationQueue.completedIndices.add(index);
                return;
            }
            // Example: with operations 0, 1 and 2, if op 2 finishes early, completedIndices holds
            // {2}. Op 0 finishing then grants access to op 1. When op 1 finishes, the scan skips 2
            // and falls out of the loop.
            current++;
            operationQueue.currentIndex = current;
            // Hand device access to the next operation that has not finished yet.
            for (; current < operationQueue.operations.size(); current++) {
                if (!operationQueue.completedIndices.contains(current)) {
                    PairingOperation pairingOperation = (PairingOperation) operationQueue.operations.get(current);
                    operationQueue.logger.trace("Give device access to: " + pairingOperation.tag);
                    pairingOperation.coroutineContext.complete(Boolean.TRUE);
                    operationQueue.currentIndex = current;
                    return;
                }
            }
            // Every operation has finished, so the queue is marked done and any later cancel()
            // returns at once.
            operationQueue.currentIndex = Integer.MAX_VALUE;
        }
        // This runs outside the synchronized block, so listener code never holds the queue lock.
        operationQueue.listener.onSuccess();
        operationQueue.executor.shutdownNow();
    }

    @Override
    public final void onFailure(Exception e) {
        OperationQueue operationQueue = this.queueHandle.queue;
        // cancel() does nothing if the queue has already finished, but the listener still receives
        // the failure.
        operationQueue.cancel();
        operationQueue.listener.onFailure(e);
    }
}
