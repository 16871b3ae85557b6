/*
 * Coroutine body that, when the current passcode UI state reports an error, first calls the
 * dismiss callback and then rewrites the view model's UI state flow to a copy with some fields
 * reset. When there is no error it does nothing, and it returns Unit without suspending.
 */
package app.passcode.ui;

import androidx.compose.runtime.State;

import app.proxy.AppUtils;

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ResetStateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 onDismiss;
    public final DevicePasscodeViewModel model;
    public final State state;


    public ResetStateEffect(Function0 function0, DevicePasscodeViewModel devicePasscodeViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.onDismiss = function0;
        this.model = devicePasscodeViewModel;
        this.state = state;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateEffect(this.onDismiss, this.model, this.state, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object value;
        kotlin.ResultKt.throwOnFailure(obj);
        // The state is read when the coroutine runs, so the check uses the value current at that
        // moment.
        if (((DevicePasscodeUiState) this.state.getValue()).getError()) {
            this.onDismiss.invoke();
            MutableStateFlow mutableStateFlow = this.model.uiStateFlow;
            // The compare-and-set loop rereads the current value and retries until no other writer
            // has changed the flow between the read and the write, so concurrent updates are not
            // lost.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, DevicePasscodeUiState.copy$default((DevicePasscodeUiState) value, null, null, null, null, 0, false, false, false, false, false, false, false,
                    false, false, 14335)));
        }
        return Unit.INSTANCE;
    }
}
