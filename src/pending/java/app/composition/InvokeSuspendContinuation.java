/*
 * Suspended state for CompositionService.getCompositionService. invokeSuspend stores the incoming
 * result, marks itself resumed, and calls the method again with fixed 0 and null arguments plus
 * this continuation.
 */
package app.composition;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public CompositionService capturedService;
    public int capturedValue;
    public Object result;
    public int suspendFlags;
    public final CompositionService owner;

    public InvokeSuspendContinuation(CompositionService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getCompositionService(0, this, null);
    }
}
