/*
 * Continuation frame for the view model's checkPasscodeState suspend method. It holds the
 * state-machine label, the last resumed result and the locals saved across suspension points, and
 * resuming it re-enters that method with itself.
 */
package app.passcode.ui;

import app.passcode3.PasscodeResponseCode;

import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DevicePasscodeViewModel model;

    public DevicePasscodeViewModel viewModel;
    public Object value;
    public MutableStateFlow stateFlow;
    public DevicePasscodeUiState state;
    public PasscodeResponseCode event;
    public int savedFlag1;
    public int savedFlag2;
    public int savedFlag3;
    public int savedFlag4;
    public int savedCount;
    public int savedIndex;

    public ViewModelContinuation(DevicePasscodeViewModel devicePasscodeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = devicePasscodeViewModel;
    }


    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as being resumed, and checkPasscodeState is handed
        // this same frame so it continues from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.model.checkPasscodeState(this);
    }
}
