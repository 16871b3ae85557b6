/*
 * Coroutine body carrying a request id and a Smart protobuf message into a launched task. invoke
 * places both on a new instance tied to the caller's continuation and runs invokeSuspend right
 * away.
 */
package app.rensalia.proto;

import com.garmin.proto.generated.GDISmartProto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class SmartSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int requestId;
    public final GDISmartProto.Smart message;

    public SmartSyncCoroutine(GfdiMessageHandler messageHandler, int requestId, GDISmartProto.Smart message, Continuation continuation) {
        super(2, continuation);
        this.requestId = requestId;
        this.message = message;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance points at the same message object as this one.
        return new SmartSyncCoroutine(null, this.requestId, this.message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its body at once. The caller always gets Unit.
        SmartSyncCoroutine coroutine = (SmartSyncCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the try block.
        ResultKt.throwOnFailure(result);
        // The catch takes Throwable, so an Error raised here also ends in Unit, unlike the send
        // coroutines that catch only Exception.
        try {
            throw null;
        } catch (Throwable e) {
            return Unit.INSTANCE;
        }
    }
}
