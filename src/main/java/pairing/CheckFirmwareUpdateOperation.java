package pairing;

import android.content.Context;

import callbacks.PairingMilestoneListener;
import app.pairing2.Cancellable;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;

/**
 * Asks the server delegate for a firmware update check. The returned handle is kept so
 * cancelPending can abort the request.
 */
public final class CheckFirmwareUpdateOperation extends PairingOperation {

    @Override
    public final void cancelPending() {
        // Before execute, or if the delegate returned null, cancelPending does nothing.
        Cancellable cancellable = firmwareRequest;
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    @Override
    public final void execute() {
        logger.debug(".checkForFirmwareUpdate()");

        PairingServerDelegate pairingServerDelegate = PairingInitializer.getServerDelegate();

        FirmwareUpdateCallback pairingServerCallback = new FirmwareUpdateCallback(this);
        
        PairingState pairingState = this.pairingState;

        Cancellable checkDeviceFirmwareUpdate = pairingServerDelegate.checkDeviceFirmwareUpdate(pairingState, pairingServerCallback);
        
        // The handle is stored only after the call returns. A callback that completes
        // synchronously has therefore already called succeed by then.
        firmwareRequest = checkDeviceFirmwareUpdate;
    }
    
    public Cancellable firmwareRequest;
    
    public CheckFirmwareUpdateOperation(Context context, PairingState pairingState, PairingMilestoneListener listener, String name) {
        super(context, pairingState, listener, name);
    }
}
