package app.certification.edit;

import androidx.compose.runtime.MutableState;

import app.proxy.AppUtils;
import base.Unit;
import coroutines.CoroutineScope;
import functions2.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

/**
 * Coroutine body that sets the captured state to null once and returns without suspending.
 */
public final class ClearStateSuspendLambda extends SuspendLambda implements Function2 {
    public final MutableState state;

    public ClearStateSuspendLambda(MutableState mutableState, coroutine2.Continuation2 Continuation2) {
        super(2, Continuation2);
        this.state = mutableState;
    }

    @Override
    public final coroutine2.Continuation2 create(Object obj, coroutine2.Continuation2 Continuation2) {
        // Each launch gets a fresh instance that shares the same state object.
        return new ClearStateSuspendLambda(this.state, Continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStateSuspendLambda)create((CoroutineScope) obj, (coroutine2.Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is cleared.
        AppUtils.throwIfFailed(obj);
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
