/*
 * Keeps the device, an Iterator and the int I$0 across suspensions of the static prepareUploads.
 * The loop over the iterator can then resume after each suspending step, with I$0 restored.
 */
package app.filetransfer.sync;

import app.rensalia.proto.DeviceInfo2;

import java.util.Iterator;

public final class TransferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GcUploadAgent L$0;
    public DeviceInfo2 L$1;
    public Iterator L$2;
    public int I$0;
    public Object result;
    public int label;
    public final GcUploadAgent this$0;

    public TransferContinuation(GcUploadAgent gcUploadAgent, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gcUploadAgent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the sign bit is set, prepareUploads reads the iterator and I$0 from these fields
        // and continues from where it stopped.
        return GcUploadAgent.prepareUploads(this.this$0, null, this);
    }
}
