package app.devicebroadcast;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.device.datatypes.DeviceProfile;

import app.adapters.AppHelpers;

/**
 * Coroutine body that announces a disconnect to receivers inside this app through
 * LocalBroadcastManager.
 */
public final class DeviceDisconnectedBroadcast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DeviceProfile profile;

    public DeviceDisconnectedBroadcast(DeviceProfile deviceProfile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.profile = deviceProfile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeviceDisconnectedBroadcast(this.profile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceDisconnectedBroadcast) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Intent intent = new Intent("ACTION_DEVICE_DISCONNECTED");
        // A disconnect also uses the EXTRA_DEVICE_CONNECTED_* key names, so receivers must read
        // these exact keys.
        intent.putExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", this.profile.getUnitId());
        intent.putExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS", this.profile.getMacAddress());
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent);
        return kotlin.Unit.INSTANCE;
    }
}
