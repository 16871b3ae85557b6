package app.coroutines3;

import com.garmin.device.pairing.PairingException;

import pairing.PairingOperation;

/**
 * Runs the operation at one index of an OperationQueue on the queue's executor: it waits until the
 * queue gives the operation device access, then executes it. The outcome reaches the queue through
 * an OperationCompletionCallback for this index.
 */
public final class QueuedOperationRunner implements Runnable {
    public final OperationQueue queue;
    public final PairingOperation operation;
    public final int index;

    public QueuedOperationRunner(OperationQueue queue, PairingOperation operation, int index) {
        this.queue = queue;
        this.operation = operation;
        this.index = index;
    }

    @Override
    public void run() {
        operation.completionCallback.set(new OperationCompletionCallback(this));
        // False when the queue was cancelled before this operation got access.
        if (!operation.runSuspending()) {
            return;
        }
        try {
            operation.execute();
        } catch (PairingException e) {
            operation.fail(e);
        }
    }
}
