package nfc;

/**
 * Pairs a transaction callback with the timeout task that is removed from the handler when the
 * reply arrives.
 */
public final class PendingCallback {
    public final TransactionCallback callback;
    public final android.support.v4.os.d timeoutTask;

    public PendingCallback(TransactionCallback transactionCallback, android.support.v4.os.d timeOutTask) {
        this.callback = transactionCallback;
        this.timeoutTask = timeOutTask;
    }
}
