/*
 * Resumption object for DeviceTransferJob.list: on resume it stores the delivered value in result,
 * sets the sign bit of label and calls list again with a null first argument and itself.
 */
package app.transfer3;

import app.filetransfer2.AgentResult;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

public final class ListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ArrayList files;
    public AgentResult request;
    public Object result;
    public int label;
    public final DeviceTransferJob owner;

    public ListContinuation(DeviceTransferJob deviceTransferJob, Continuation continuation2) {
        super(continuation2);
        this.owner = deviceTransferJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.list(null, this);
    }
}
