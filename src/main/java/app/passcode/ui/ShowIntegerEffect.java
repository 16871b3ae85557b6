/*
 * Coroutine body that checks the current passcode UI state and, when it reports a passcode reset,
 * passes the boxed integer 1 to the stored result callback. Otherwise it does nothing, and it
 * returns Unit without suspending.
 */
package app.passcode.ui;

import androidx.compose.runtime.State;

import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ShowIntegerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onResult;
    public final State state;


    public ShowIntegerEffect(Function1 onResult, State state, Continuation continuation) {
        super(2, continuation);
        this.onResult = onResult;
        this.state = state;
    }


    public final Continuation create(Object value, Continuation continuation) {
        return new ShowIntegerEffect(this.onResult, this.state, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance bound to the completion continuation and runs it at
        // once with Unit as the resumed result.
        return ((ShowIntegerEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (((DevicePasscodeUiState) this.state.getValue()).getPasscodeReset()) {
            // The callback takes objects, so the int 1 is boxed into an Integer before it is
            // passed.
            Integer boxInt = Integer.valueOf(1);
            this.onResult.invoke(boxInt);
        }
        return Unit.INSTANCE;
    }
}
