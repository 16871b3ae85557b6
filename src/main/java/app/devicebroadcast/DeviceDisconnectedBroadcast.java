/*
 * Coroutine body that announces a device disconnect inside the app. It builds an intent carrying
 * the profile's unit id and MAC address and sends it through the process-local broadcast manager,
 * so only receivers registered in this app get it. create copies the captured profile into a fresh
 * instance for each run, and invoke runs that instance at once with Unit.
 */
package app.devicebroadcast;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.device.datatypes.DeviceProfile;

import app.adapters.AppHelpers;

public final class DeviceDisconnectedBroadcast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DeviceProfile profile;

    public DeviceDisconnectedBroadcast(DeviceProfile profile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.profile = profile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DeviceDisconnectedBroadcast(this.profile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeviceDisconnectedBroadcast) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any intent is built or
        // sent.
        kotlin.ResultKt.throwOnFailure(result);
        Intent intent = new Intent("ACTION_DEVICE_DISCONNECTED");
        intent.putExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", this.profile.getUnitId());
        intent.putExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS", this.profile.getMacAddress());
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent);
        return kotlin.Unit.INSTANCE;
    }
}
