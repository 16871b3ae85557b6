package app.certification.edit;

import androidx.compose.runtime.MutableState;

import app.proxy.AppUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that sets the captured state to null once and returns without suspending.
 */
public final class ClearStateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ClearStateSuspendLambda(MutableState mutableState, kotlin.coroutines.Continuation Continuation2) {
        super(2, Continuation2);
        this.state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation Continuation2) {
        // Each launch gets a fresh instance that shares the same state object.
        return new ClearStateSuspendLambda(this.state, Continuation2);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStateSuspendLambda)create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is cleared.
        kotlin.ResultKt.throwOnFailure(obj);
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
