/*
 * Wraps a two-argument coroutine body that does nothing beyond checking its resume value. invoke
 * builds a fresh copy bound to the given continuation through create, then runs invokeSuspend,
 * which rethrows a failed result and otherwise completes with Unit without suspending.
 */
package app.filetransfer5;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.proxy.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda whose body only rethrows a failed result.
 */
public final class DeviceStatusLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    private final SyncServiceConfigCallback device;

    private final kotlin.jvm.functions.Function0 callback;

    public DeviceStatusLambda(final SyncServiceConfigCallback device,
                              final kotlin.jvm.functions.Function0 callback,
                              final Continuation completion) {
        // The arity 2 matches Function2: the scope and continuation that invoke receives.
        super(2, completion);
        this.device = device;
        this.callback = callback;
    }

    @Override
    public Continuation create(final Object value,
                               final Continuation completion) {
        // Each call yields a new instance holding the same device and callback references, and the
        // value argument is not kept.
        return new DeviceStatusLambda(device, callback, completion);
    }

    @Override
    public Object invoke(final Object scope,
                         final Object completion) {
        // scope must be a CoroutineScope and completion a Continuation, or the cast throws
        // ClassCastException.
        return ((DeviceStatusLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed on resume is rethrown here; any other value is ignored and the
        // body finishes with Unit.
        kotlin.ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

}
