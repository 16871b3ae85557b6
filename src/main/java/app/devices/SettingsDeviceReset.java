/*
 * Coroutine body for the settings device screen that returns the action status to DEFAULT for any
 * registered listener and then shows the not-connected dialog on the fragment through the
 * transform. create copies both captured references into a new instance per run, and invoke
 * executes it with Unit.
 */
package app.devices;

import app.callback.ResultCallback;
import app.ui.actionbar.DeviceActionStatus;

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;

public final class SettingsDeviceReset extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsDeviceFragment fragment;
    public final FindMyDeviceTransform transform;

    public SettingsDeviceReset(FindMyDeviceTransform transform, SettingsDeviceFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.transform = transform;
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SettingsDeviceReset(this.transform, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SettingsDeviceReset) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ResultCallback resultCallback = this.transform.getStatusListener();
        // Without a listener, only the dialog step runs.
        if (resultCallback != null) {
            resultCallback.onResult(DeviceActionStatus.DEFAULT);
        }
        this.transform.showNotConnectedDialog(this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
