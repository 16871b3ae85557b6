/*
 * Resumption object for ActiveTransfer2.downloadWithRetry: on resume it records the delivered
 * value or failure in result, then re-enters that method with null or false for every ordinary
 * argument and itself as the continuation.
 */
package app.transfer3;

import com.garmin.device.filetransfer.FileTransferException;

import adhoc.TransferItem;
import kotlin.coroutines.Continuation;
import filetransfer.TransferCapability;
import kotlin.jvm.functions.Function2;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActiveTransfer2 owner;
    public TransferCapability capability;
    public TransferItem transferItem;
    public boolean request;
    public Function2 item;
    public FileTransferException javaLabel;
    public RestartOptions restartOptions;
    public int attempt;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public ProcessContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits as they were, before making the
        // call that receives this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner2.downloadWithRetry(null, null, null, false, this);
    }
}
