package app.rensalia.proto;

import com.garmin.proto.generated.GDISmartProto;

import core.VoidResult;

import coroutine2.Continuation2;
import coroutineimpl.SuspendBlock;
import coroutines.Scope;

import functions2.Action2;

import intrinsics.SuspendState;

import results.Results;

public final class SmartUpdateCoroutine extends SuspendBlock implements Action2 {
    public final int requestId;
    public final GDISmartProto.Smart message;

    public SmartUpdateCoroutine(GfdiMessageHandler messageHandler, int requestId, GDISmartProto.Smart message, Continuation2 continuation) {
        super(2, continuation);
        this.requestId = requestId;
        this.message = message;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Only the request id and message carry over; the handler passed in is never stored.
        return new SmartUpdateCoroutine(null, this.requestId, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets VoidResult.
        SmartUpdateCoroutine coroutine = (SmartUpdateCoroutine) create((Scope) scope, (Continuation2) continuation);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        Results.throwIfFailed(result);
        // Catches Throwable, so Errors as well as exceptions end the block quietly.
        try {
            throw null;
        } catch (Throwable e) {
            return VoidResult.INSTANCE;
        }
    }
}
