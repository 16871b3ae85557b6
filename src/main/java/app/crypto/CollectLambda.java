/*
 * Runs a DeviceTokenFetcher call as a two-argument suspend lambda. invoke builds a fresh instance
 * through create, which stores the fetcher in value. It then runs invokeSuspend on that instance,
 * which passes the incoming result to AppUtils.throwIfFailed and returns whatever fetchAccessToken
 * gives back, with no suspension point of its own.
 */
package app.crypto;

import app.auth.device.DeviceTokenFetcher;
import app.proxy.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    public CollectLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CollectLambda collect = new CollectLambda(2, completion);
        collect.value = value;
        return collect;
    }

    @Override
    public final Object invoke(Object fetcher, Object completion) {
        // A new instance per call keeps each invocation's fetcher apart from earlier ones.
        return ((CollectLambda) create((DeviceTokenFetcher) fetcher, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        return ((DeviceTokenFetcher) this.value).fetchAccessToken();
    }
}
