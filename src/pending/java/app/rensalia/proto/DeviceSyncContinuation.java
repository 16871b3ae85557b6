/*
 * Continuation object for GfdiSessionManager.performHandshake. When resumed it saves the incoming
 * value in mixedState, sets the top bit of value, and re-enters performHandshake with three null
 * arguments and itself.
 */
package app.rensalia.proto;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import coroutines.CancellableContinuation2;

import gfdi.connection.ConnectionContext;

public final class DeviceSyncContinuation extends ContinuationImpl {
    public ConnectionContext stateA;
    public Object stateB;
    public CancellableContinuation2 stateC;
    public Object mixedState;
    public int value;
    public final GfdiSessionManager sessionManager;

    public DeviceSyncContinuation(GfdiSessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.mixedState = obj;
        // OR with Integer.MIN_VALUE keeps the low bits of value intact.
        this.value |= Integer.MIN_VALUE;
        return this.sessionManager.performHandshake(null, null, null, this);
    }
}
