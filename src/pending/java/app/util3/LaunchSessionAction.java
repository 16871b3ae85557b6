/*
 * Coroutine body that starts a new coroutine in the helper's shared scope, with an empty extra
 * context and default start, running a CapturedStarType block. It returns the resulting Job.
 */
package app.util3;

import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class LaunchSessionAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public LaunchSessionAction(int i, Continuation continuation) {
        super(i, continuation);
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchSessionAction(2, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSessionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // launch returns at once, so this body finishes without waiting for the launched work, and
        // that work's failures surface in the helper's scope, not here.
        return kotlinx.coroutines.BuildersKt.launch(AuthenticationHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CapturedStarType(2, null));
    }
}
