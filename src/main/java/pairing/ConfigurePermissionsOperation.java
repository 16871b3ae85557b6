/*
 * Applies device settings at most once per pairing state. When the options field and the device
 * info are both set and permissions are not yet marked as configured, a SettingsHelper built from
 * the device info and pairing options configures the settings. Every path ends in succeed, so this
 * step cannot fail the pairing.
 */
package pairing;

import android.content.Context;

import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.setup.HandshakeOptions;

public final class ConfigurePermissionsOperation extends PairingOperation {

    @Override
    public final void execute() {
        if (options != null) {
            PairingState pairingState = this.pairingState;
            if (pairingState.getDeviceInfo() != null) {
                if (pairingState.hasConfiguredPermissions()) {
                    succeed();
                    return;
                }

                SettingsHelper settingsHelper = new SettingsHelper(pairingState.getDeviceInfo(), pairingState.getOptions());
                settingsHelper.configureSettings();
                // Marking the state makes a later run on the same pairing state succeed at once
                // without configuring again.
                pairingState.setHasConfiguredPermissions(true);
                succeed();
                return;
            }
        }
        succeed();
    }

    public HandshakeOptions options;
    
    public ConfigurePermissionsOperation(Context context, PairingState pairingState, PairingMilestoneListener listener, String name) {
        super(context, pairingState, listener, name);
    }
}
