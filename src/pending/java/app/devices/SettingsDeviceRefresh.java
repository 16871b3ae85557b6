package app.devices;

import app.callback.ResultCallback;
import app.ui.actionbar.ScanResult2;

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;

/**
 * Coroutine body with the same effect as SettingsDeviceReset: notify the listener with DEFAULT,
 * then show the not-connected dialog.
 */
public final class SettingsDeviceRefresh extends Ze.i implements if_.n_2 {
    public final SettingsDeviceFragment fragment;
    public final FindMyDeviceTransform transform;

    public SettingsDeviceRefresh(FindMyDeviceTransform findMyDeviceTransform, SettingsDeviceFragment settingsDeviceFragment, Xe.c_2 continuation) {
        super(2, continuation);
        this.transform = findMyDeviceTransform;
        this.fragment = settingsDeviceFragment;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new SettingsDeviceRefresh(this.transform, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsDeviceRefresh) create((Hg.B_2) obj, (Xe.c_2) obj2)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        // The null check lets the dialog still open when no status listener is registered.
        ResultCallback resultCallback = this.transform.statusListener;
        if (resultCallback != null) {
            resultCallback.onResult(ScanResult2.DEFAULT);
        }
        this.transform.showNotConnectedDialog(this.fragment);
        return Se.B_2.a;
    }
}
