package app.rensalia.proto;

import app.ui.helper.DiveUtils;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

public final class StringSendCoroutine extends SuspendBlock implements Action2 {
    public final String payload;

    public StringSendCoroutine(DiveUtils helper, String payload, Continuation2 continuation) {
        super(2, continuation);
        this.payload = payload;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // The helper is not kept, so null is passed. Only the payload carries over to the new
        // instance.
        return new StringSendCoroutine(null, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets VoidResult,
        // whatever the body did.
        StringSendCoroutine coroutine = (StringSendCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        // Any Exception ends the block with VoidResult; Errors are not caught.
        try {
            throw null;
        } catch (Exception e) {
            return VoidResult.INSTANCE;
        }
    }
}
