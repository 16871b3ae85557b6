package app.onboarding3;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine that checks visibleState once when it runs and calls onDismiss if it holds true.
 * Later changes to the state are not observed.
 */
public final class WhatsNewDismissEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState visibleState;
    public final Function0 onDismiss;

    public WhatsNewDismissEffect(Continuation continuation, MutableState mutableState, Function0 function0) {
        super(2, continuation);
        this.visibleState = mutableState;
        this.onDismiss = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a new instance bound to the new continuation, carrying the same state
        // and callback.
        return new WhatsNewDismissEffect(continuation, this.visibleState, this.onDismiss);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WhatsNewDismissEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // runs the callback only while the state is set
        MutableState mutableState = this.visibleState;
        // A null state counts as not visible. The value is cast to Boolean, so a non-Boolean value
        // throws ClassCastException.
        if (mutableState != null && ((Boolean) mutableState.getValue()).booleanValue()) {
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
