package app.rensalia.proto;

import app.ui.helper.DiveUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class StringSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String payload;

    public StringSendCoroutine(DiveUtils helper, String payload, Continuation continuation) {
        super(2, continuation);
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The helper is not kept, so null is passed. Only the payload carries over to the new
        // instance.
        return new StringSendCoroutine(null, this.payload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets Unit,
        // whatever the body did.
        StringSendCoroutine coroutine = (StringSendCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any Exception ends the block with Unit; Errors are not caught.
        try {
            throw null;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}
