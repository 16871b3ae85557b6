/*
 * Coroutine body that writes null into the MutableState it was given and completes without
 * suspending, so an effect can clear a Compose state.
 */
package app.certification.edit;

import androidx.compose.runtime.MutableState;

import app.proxy.AppUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearStateSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ClearStateSuspendLambda(MutableState state, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Every copy keeps the same state object, so each run clears that one shared state.
        return new ClearStateSuspendLambda(this.state, completion);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ClearStateSuspendLambda)create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here and leaves the state untouched.
        kotlin.ResultKt.throwOnFailure(result);
        // The state must accept null; anything reading it recomposes after this write.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
