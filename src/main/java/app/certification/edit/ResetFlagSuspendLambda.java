package app.certification.edit;

import androidx.compose.runtime.MutableState;

import app.proxy.AppUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that runs onComplete and then sets the captured flag to false, without
 * suspending.
 */
public final class ResetFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;
    public final Function0 onComplete;

    public ResetFlagSuspendLambda(kotlin.coroutines.Continuation Continuation2, MutableState mutableState, Function0 function0) {
        super(2, Continuation2);
        this.state = mutableState;
        this.onComplete = function0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation Continuation2) {
        return new ResetFlagSuspendLambda(Continuation2, this.state, this.onComplete);
    }

    @Override // functions2.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagSuspendLambda)create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // onComplete runs first. If it throws, the flag keeps its current value.
        onComplete.invoke();
        this.state.setValue(false);
        return Unit.INSTANCE;
    }
}
