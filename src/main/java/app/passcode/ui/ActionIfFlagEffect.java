/*
 * Coroutine body that reads the current passcode UI state when it runs and calls the stored action
 * only if that state reports completion. It returns Unit without suspending, and does nothing at
 * all when the state is not complete.
 */
package app.passcode.ui;

import androidx.compose.runtime.State;

import app.proxy.AppUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ActionIfFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final State state;


    public ActionIfFlagEffect(Function0 action, State state, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.state = state;
    }


    /**
     * Builds a fresh instance that shares the same action and state but is bound to the given
     * continuation; the first argument is ignored.
     */
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionIfFlagEffect(this.action, this.state, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ActionIfFlagEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The state is read at run time, not at construction, so the check sees whatever value the
        // state holds when the coroutine starts.
        if (((DevicePasscodeUiState) this.state.getValue()).getComplete()) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
