/*
 * Holds the shared state for a fixed list of pairing operations that take device access one at a
 * time, in list order. currentIndex names the operation that currently holds access and starts at
 * 0. OperationCompletionCallback moves it forward under the lock, and cancel() ends the run by
 * denying access to every operation. The constructor rejects a null or empty list and creates one
 * pool thread per operation.
 */
package app.coroutines3;

import android.os.Handler;
import android.os.Looper;

import com.garmin.device.pairing.setup.BleSetupFlowCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pairing.PairingOperation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class OperationQueue {
    // Integer.MAX_VALUE marks the queue as finished or cancelled.
    public int currentIndex;
    public boolean cancelled;
    public final ExecutorService executor;
    public BleSetupFlowCallback listener;
    /**
     * This prefix is stripped from operation tags when completions are logged.
     */
    public final String logTag;
    public final Logger logger;
    public final ArrayList operations;
    public final Handler mainHandler;
    /**
     * Indices that finished before their turn; they are checked when currentIndex advances.
     */
    public final HashSet completedIndices = new HashSet();
    /**
     * Monitor that guards currentIndex, cancelled and completedIndices; the completion callback
     * locks on it too.
     */
    public final byte[] lock = new byte[0];

    public OperationQueue(List list) {
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("no operations provided.");
        }
        this.operations = new ArrayList<>(list);
        this.executor = Executors.newFixedThreadPool(list.size());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.logTag = "PAIR#";
        this.logger = LoggerFactory.getLogger("PAIR#".concat("OperationQueue"));
    }

    public final void cancel() {
        synchronized (this.lock) {
            // Returns if the queue has already finished or been cancelled, so repeated calls do no
            // work.
            if (this.currentIndex == Integer.MAX_VALUE) {
                return;
            }
            this.cancelled = true;
            this.currentIndex = Integer.MAX_VALUE;
        }
        // Runs outside the lock; each operation's access future completes with false rather than
        // true, and its callback reference is cleared first.
        for (PairingOperation pairingOperation : (ArrayList<PairingOperation>) this.operations) {
            pairingOperation.completionCallback.set(null);
            pairingOperation.coroutineContext.complete(Boolean.FALSE);
            pairingOperation.cancelPending();
        }
        this.executor.shutdownNow();
    }
}
