/*
 * Wraps one of two no-argument actions, and the constructor used decides which. The fragment
 * constructor sets kind 0: a true flag starts the connection test, and false moves the wizard
 * forward with empty step data. The pool constructor sets kind 1, whose result is whatever
 * ConnectionPoolImpl.b returns for that pool and flag.
 */
package app.wifi.setup;

import kotlin.Unit;

import androidx.room.coroutines.ConnectionPoolImpl;

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiConnectionTestFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class WifiConnectionTestAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Holds either the fragment or the pool. invoke casts it according to kind, so kind and target
     * must both come from the same constructor.
     */
    public final Object target;
    public final boolean flag;

    public WifiConnectionTestAction(ConnectionPoolImpl connectionPoolImpl, boolean z) {
        this.kind = 1;
        this.target = connectionPoolImpl;
        this.flag = z;
    }

    public WifiConnectionTestAction(boolean z, WifiConnectionTestFragment wifiConnectionTestFragment) {
        this.kind = 0;
        this.flag = z;
        this.target = wifiConnectionTestFragment;
    }

    @Override // if_.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WifiConnectionTestFragment wifiConnectionTestFragment = (WifiConnectionTestFragment) this.target;
                if (this.flag) {
                    wifiConnectionTestFragment.startTest();
                } else {
                    wifiConnectionTestFragment.applyStepData(kotlin.collections.MapsKt.emptyMap(), WizardViewModel.WizardDirection.Forward);
                }
                return Unit.INSTANCE;
            default:
                // Passes the stored flag along unchanged and returns the call's result instead of
                // Unit.
                return ConnectionPoolImpl.b((ConnectionPoolImpl) this.target, this.flag);
        }
    }
}
