/*
 * Coroutine body that calls onComplete and then sets the given state to false, finishing without
 * suspending.
 */
package app.certification.edit;

import androidx.compose.runtime.MutableState;

import app.proxy.AppUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;
    public final Function0 onComplete;

    public ResetFlagSuspendLambda(kotlin.coroutines.Continuation completion, MutableState state, Function0 onComplete) {
        super(2, completion);
        this.state = state;
        this.onComplete = onComplete;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Every copy keeps the same state and callback, so each run acts on the shared objects.
        return new ResetFlagSuspendLambda(completion, this.state, this.onComplete);
    }

    @Override // functions2.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ResetFlagSuspendLambda)create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows here, before either onComplete or the state write.
        kotlin.ResultKt.throwOnFailure(result);
        // onComplete runs first; if it throws, the state keeps its previous value because the
        // write below is never reached.
        onComplete.invoke();
        this.state.setValue(false);
        return Unit.INSTANCE;
    }
}
