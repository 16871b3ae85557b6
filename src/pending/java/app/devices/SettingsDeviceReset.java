package app.devices;

import app.callback.ResultCallback;
import app.ui.actionbar.ScanResult2;

import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment;

/**
 * Coroutine body that resets the status listener, then shows the not-connected dialog on the
 * fragment; the receiver is ignored.
 */
public final class SettingsDeviceReset extends Ze.i implements if_.n_2 {
    public final SettingsDeviceFragment fragment;
    public final FindMyDeviceTransform transform;

    public SettingsDeviceReset(FindMyDeviceTransform findMyDeviceTransform, SettingsDeviceFragment settingsDeviceFragment, Xe.c_2 continuation) {
        super(2, continuation);
        this.transform = findMyDeviceTransform;
        this.fragment = settingsDeviceFragment;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        return new SettingsDeviceReset(this.transform, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsDeviceReset) create((Hg.B_2) obj, (Xe.c_2) obj2)).invokeSuspend(Se.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qh.b.a0(obj);
        // statusListener may be unset; when present it gets DEFAULT before the dialog opens.
        ResultCallback resultCallback = this.transform.statusListener;
        if (resultCallback != null) {
            resultCallback.onResult(ScanResult2.DEFAULT);
        }
        this.transform.showNotConnectedDialog(this.fragment);
        return Se.B_2.a;
    }
}
