/*
 * Coroutine body for the settings device screen. It first resets any registered status listener to
 * DEFAULT, then asks the transform to show the not-connected dialog on the fragment. create copies
 * the transform and fragment into a fresh instance for each run, and invoke runs that instance
 * with Unit.
 */
package app.devices;

import app.callback.ResultCallback;
import app.ui.actionbar.DeviceActionStatus;

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;

public final class SettingsDeviceRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsDeviceFragment fragment;
    public final FindMyDeviceTransform transform;

    public SettingsDeviceRefresh(FindMyDeviceTransform transform, SettingsDeviceFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.transform = transform;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SettingsDeviceRefresh(this.transform, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsDeviceRefresh) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ResultCallback resultCallback = this.transform.getStatusListener();
        // The status listener is optional; when none is set, the dialog is still shown.
        if (resultCallback != null) {
            resultCallback.onResult(DeviceActionStatus.DEFAULT);
        }
        this.transform.showNotConnectedDialog(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
