/*
 * Continuation for TransferSyncer.readDeviceXml that holds that method's working values (bytes,
 * UUID, capability, flag and more) between suspensions.
 */
package app.filetransfer;

import java.util.UUID;

import filetransfer.TransferCapability;

public final class SuspendStateMachine extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TransferSyncer syncer;
    public Object state;
    public Object data;
    public byte[] bytes;
    public UUID uuid;
    public TransferCapability capability;
    public boolean flag;
    public Object result;
    public int label;
    public final TransferSyncer owner;

    public SuspendStateMachine(TransferSyncer transferSyncer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = transferSyncer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TransferSyncer transferSyncer = this.owner;
        this.result = result;
        // Sets the top bit of label with the lower bits kept, then re-enters readDeviceXml with
        // false, null and this object.
        label |= Integer.MIN_VALUE;
        return TransferSyncer.readDeviceXml(transferSyncer, false, null, this);
    }
}
