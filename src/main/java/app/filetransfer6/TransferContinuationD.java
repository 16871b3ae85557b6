/*
 * Holds the resume state for the suspending configure method of MlrTransport.
 */
package app.filetransfer6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuationD extends ContinuationImpl {
    public Object result;
    public int state;
    public MlrTransport owner;
    public final MlrTransport ownerRef;

    public TransferContinuationD(MlrTransport ownerRef, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        // On resume the result is stored, the top bit of state set, and configure re-entered with
        // null, zero and this object.
        this.result = arg;
        this.state = this.state | Integer.MIN_VALUE;
        return this.ownerRef.configure(null, 0, this);
    }
}
