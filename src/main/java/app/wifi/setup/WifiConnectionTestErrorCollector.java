package app.wifi.setup;

import kotlin.Unit;


import app.dive.util3.ServerResponse;

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiConnectionTestErrorCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final WifiConnectionTestFragment fragment;

    public WifiConnectionTestErrorCollector(WifiConnectionTestFragment wifiConnectionTestFragment) {
        this.fragment = wifiConnectionTestFragment;
    }

    @Override // Kg.j_2
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Throwable th;
        ServerResponse resultServerResponse = (ServerResponse) obj;
        th = resultServerResponse != null ? resultServerResponse.getError() : null;
        WifiConnectionTestFragment wifiConnectionTestFragment = this.fragment;
        // An error moves the wizard forward with the error stored under "failedWifiSaveErrorKey".
        // A null response or one without an error does nothing: the view model tests the connection
        // after the save.
        if (th != null) {
            wifiConnectionTestFragment.applyStepData(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("failedWifiSaveErrorKey", resultServerResponse.getError())), WizardViewModel.WizardDirection.Forward);
        }
        return Unit.INSTANCE;
    }
}
