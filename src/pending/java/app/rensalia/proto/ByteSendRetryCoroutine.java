package app.rensalia.proto;

import app.ui.helper.DiveUtils;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

/**
 * Holds the message code, the payload and a boxed maxPacket, which accepts null.
 */
public final class ByteSendRetryCoroutine extends SuspendBlock implements Action2 {
    public final Integer maxPacket;
    public final int msgCode;
    public final byte[] payload;

    public ByteSendRetryCoroutine(DiveUtils helper, Integer maxPacket, int msgCode, byte[] payload, Continuation2 continuation) {
        super(2, continuation);
        this.maxPacket = maxPacket;
        this.msgCode = msgCode;
        this.payload = payload;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        int msgCode = this.msgCode;
        byte[] payload = this.payload;
        // The helper is dropped and null is passed. The payload array reference is shared with the
        // copy, not cloned.
        return new ByteSendRetryCoroutine(null, this.maxPacket, msgCode, payload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets VoidResult.
        ByteSendRetryCoroutine coroutine = (ByteSendRetryCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        // Any Exception ends the block with VoidResult; Errors still propagate.
        try {
            throw null;
        } catch (Exception e) {
            return VoidResult.INSTANCE;
        }
    }
}
