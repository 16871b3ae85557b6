/*
 * Coroutine body that carries a message code, an optional packet size limit and a byte payload,
 * and is built to be launched through create and invoke. Invoking it makes a fresh copy for the
 * given continuation and runs invokeSuspend at once, which ends by returning Unit.
 */
package app.rensalia.proto;

import app.ui.helper.DiveUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class ByteSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Boxed, so it may hold null; create copies it along with the other fields.
     */
    public final Integer maxPacket;
    public final int msgCode;
    public final byte[] payload;

    public ByteSendCoroutine(DiveUtils helper, Integer maxPacket, int msgCode, byte[] payload, Continuation continuation) {
        // Arity 2 fits invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.maxPacket = maxPacket;
        this.msgCode = msgCode;
        this.payload = payload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int msgCode = this.msgCode;
        // The payload array is passed by reference, so every copy made here shares the same bytes.
        byte[] payload = this.payload;
        return new ByteSendCoroutine(null, this.maxPacket, msgCode, payload, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets Unit.
        ByteSendCoroutine coroutine = (ByteSendCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any Exception ends the block with Unit; Errors still propagate.
        try {
            throw null;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}
