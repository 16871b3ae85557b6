package app.wifi.setup;

import Se.B_2;

import Te.M_2;

import util.ResultServerResponse;

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiConnectionTestErrorCollector implements Kg.j_2 {
    public final WifiConnectionTestFragment fragment;

    public WifiConnectionTestErrorCollector(WifiConnectionTestFragment wifiConnectionTestFragment) {
        this.fragment = wifiConnectionTestFragment;
    }

    @Override // Kg.j_2
    public final Object emit(Object obj, Xe.c_2 continuation) {
        Throwable th;
        ResultServerResponse resultServerResponse = (ResultServerResponse) obj;
        th = resultServerResponse != null ? resultServerResponse.error : null;
        WifiConnectionTestFragment wifiConnectionTestFragment = this.fragment;
        // An error moves the wizard forward with the error stored under "failedWifiSaveErrorKey".
        // A null response or one without an error starts the test instead.
        if (th != null) {
            wifiConnectionTestFragment.applyStepData(M_2.m0(new Se.k("failedWifiSaveErrorKey", resultServerResponse.error)), WizardViewModel.WizardDirection.Forward);
        } else {
            wifiConnectionTestFragment.startTest();
        }
        return B_2.a;
    }
}
