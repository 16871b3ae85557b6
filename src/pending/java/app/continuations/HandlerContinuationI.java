/*
 * Continuation for ActionListener.process, holding the listener that created it. On resume it
 * stores the result and sets the flag bit, then calls process again with null and itself,
 * returning its value.
 */
package app.continuations;

import kotlin.coroutines.Continuation;

public final class HandlerContinuationI extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ActionListener pairingHelper;
    public Object result;
    public final ActionListener helper;
    public int suspendFlags;
    public ContinuationOwner owner;

    public HandlerContinuationI(ActionListener helper, Continuation completion) {
        this.helper = helper;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended state machine.
        this.suspendFlags |= 0x80000000;
        return helper.process(null, this);
    }
}
