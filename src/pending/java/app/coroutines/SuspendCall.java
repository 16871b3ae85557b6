package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for a suspending call on owner. On resume it re-enters owner.execute with this frame and
 * two null arguments, and returns what execute returns.
 */
public final class SuspendCall extends ContinuationImpl {
    public ConsentAction delegate;
    public Object result;
    public final ConsentAction owner;
    public int state;

    public SuspendCall(ConsentAction consentAction, ContinuationImpl continuation) {
        super(continuation);
        this.owner = consentAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume flag so the suspend function continues from its saved state.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
