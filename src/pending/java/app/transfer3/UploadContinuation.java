/*
 * Resumption object for ActiveTransfer2.uploadWithRetry: on resume it stores the delivered value
 * in result, sets the sign bit of label and re-enters uploadWithRetry with three nulls, two false
 * flags and itself as the continuation.
 */
package app.transfer3;

import adhoc.TransferItem;
import app.transfer.LazyDataSource;
import kotlin.coroutines.Continuation;
import filetransfer.TransferCapability;
import kotlin.jvm.functions.Function2;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LazyDataSource dataSource;
    public boolean item;
    public ActiveTransfer2 owner;
    public TransferCapability capability;
    public TransferItem request;
    public Function2 callback;
    public Object result;
    public int label;
    /**
     * The transfer whose uploadWithRetry is re-entered; it is set once in the constructor, unlike
     * the writable owner field.
     */
    public final ActiveTransfer2 owner2;

    public UploadContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.uploadWithRetry(null, null, null, false, false, this);
    }
}
