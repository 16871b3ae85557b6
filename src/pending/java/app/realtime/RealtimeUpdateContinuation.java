package app.realtime;

import kotlin.coroutines.Continuation;

/**
 * Holds state for resuming getWelnoNixRequestService after it suspends.
 */
public final class RealtimeUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SettingsHandler handler;
    public final SettingsHandler owner;
    public int suspendFlags;
    public Object result;

    public RealtimeUpdateContinuation(SettingsHandler owner, Continuation c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine
        suspendFlags |= Integer.MIN_VALUE;
        // Always re-enters with a null first argument; this continuation carries the state.
        return owner.getWelnoNixRequestService(null, this);
    }
}
