/*
 * Continuation for ContinuationOwner.resumeWith that keeps the owner and a few public state
 * fields. On resume it stores the result and sets the flag bit, then calls resumeWith again with
 * null and itself.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

public final class HandlerContinuationF extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationOwner dispatchType;
    public ActionListener pairingState;
    public Object result;
    public final ContinuationOwner owner;
    public int suspendFlags;

    public HandlerContinuationF(ContinuationOwner owner, Continuation completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.suspendFlags |= 0x80000000;
        return this.owner.resumeWith(null, this);
    }
}
