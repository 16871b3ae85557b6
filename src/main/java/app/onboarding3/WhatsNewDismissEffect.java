/*
 * A coroutine body that calls onDismiss when visibleState is non-null and currently true, and
 * otherwise does nothing. For each start, create puts the captured state and callback into a fresh
 * instance, invoke builds that instance and runs invokeSuspend with Unit, and invokeSuspend never
 * suspends: it rethrows a failed incoming result, reads the state once and returns Unit.
 */
package app.onboarding3;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WhatsNewDismissEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState visibleState;
    public final Function0 onDismiss;

    public WhatsNewDismissEffect(Continuation continuation, MutableState visibleState, Function0 onDismiss) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the captured state and callback carry over.
        return new WhatsNewDismissEffect(continuation, this.visibleState, this.onDismiss);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WhatsNewDismissEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // runs the callback only while the state is set
        MutableState visibleState = this.visibleState;
        if (visibleState != null && ((Boolean) visibleState.getValue()).booleanValue()) {
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
