/*
 * Resumption object for ActiveTransfer2.exec: on resume it stores the delivered value, sets the
 * sign bit of label and re-enters exec with three nulls and itself as the continuation.
 */
package app.transfer3;

import com.garmin.device.filetransfer.FileTransferException;
import com.garmin.device.filetransfer.core.util.DeviceNotConnectedException;

import adhoc.TransferItem;
import kotlin.coroutines.Continuation;
import filetransfer.TransferCapability;
import kotlin.jvm.functions.Function2;

public final class DownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Function2 item;
    public ActiveTransfer2 owner;
    public TransferCapability capability;
    public TransferItem transferItem;
    public boolean request;
    public Object result;
    public int label;
    public final ActiveTransfer2 owner2;

    public DownloadContinuation(ActiveTransfer2 activeTransfer2, Continuation continuation2) {
        super(continuation2);
        this.owner2 = activeTransfer2;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws FileTransferException, DeviceNotConnectedException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.exec(null, null, null, this);
    }
}
