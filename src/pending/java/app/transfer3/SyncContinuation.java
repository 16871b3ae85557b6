/*
 * Resumption object for DeviceTransferJob.sync: on resume it stores the delivered value in result,
 * sets the sign bit of label and calls sync again with a null first argument and itself.
 */
package app.transfer3;

import kotlin.coroutines.Continuation;

import java.util.Collection;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection owner;
    public DeviceTransferJob request;
    public Object result;
    public int label;
    public final DeviceTransferJob owner2;

    public SyncContinuation(DeviceTransferJob deviceTransferJob, Continuation continuation2) {
        super(continuation2);
        this.owner2 = deviceTransferJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.sync(null, this);
    }
}
