/*
 * Pairs a transaction callback with its timeout task, so that a matching response can cancel the
 * timeout before the callback runs.
 */
package nfc;

public final class PendingCallback {
    public final TransactionCallback callback;
    public final Runnable timeoutTask;

    public PendingCallback(TransactionCallback transactionCallback, Runnable timeOutTask) {
        this.callback = transactionCallback;
        this.timeoutTask = timeOutTask;
    }
}
