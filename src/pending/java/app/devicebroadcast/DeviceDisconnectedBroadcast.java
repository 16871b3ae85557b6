package app.devicebroadcast;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.device.datatypes.DeviceProfile;

import app.adapters.AppHelpers;

/**
 * Coroutine body that announces a disconnect to receivers inside this app through
 * LocalBroadcastManager.
 */
public final class DeviceDisconnectedBroadcast extends Ze.i implements if_.n_2 {
    public final DeviceProfile profile;

    public DeviceDisconnectedBroadcast(DeviceProfile deviceProfile, Xe.c_2 continuation) {
        super(2, continuation);
        this.profile = deviceProfile;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new DeviceDisconnectedBroadcast(this.profile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceDisconnectedBroadcast) create((Hg.B_2) obj, (Xe.c_2) obj2)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        Intent intent = new Intent("ACTION_DEVICE_DISCONNECTED");
        // A disconnect also uses the EXTRA_DEVICE_CONNECTED_* key names, so receivers must read
        // these exact keys.
        intent.putExtra("EXTRA_DEVICE_CONNECTED_UNIT_ID", this.profile.getUnitId());
        intent.putExtra("EXTRA_DEVICE_CONNECTED_MAC_ADDRESS", this.profile.getMacAddress());
        LocalBroadcastManager.getInstance(AppHelpers.getAppContext()).sendBroadcast(intent);
        return Se.B_2.a;
    }
}
