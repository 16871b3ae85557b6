/*
 * Sends the device's Bluetooth connection info to the server: the capability flags, whether the
 * connection type is 1, and the BLE EDIV, random value and long-term key, each Base64 encoded.
 * Missing device info throws a PairingException, and missing capability flags make the step
 * succeed without a request. Otherwise the step stays open until UpdateConnectionInfoCallback ends
 * it.
 */
package pairing;

import android.content.Context;
import android.util.Base64;

import org.slf4j.Logger;
import callbacks.PairingMilestoneListener;
import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingInitializer;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import pairing2.PairingErrorType;

public final class UpdateConnectionInfoOperation extends PairingOperation {

    @Override
    public final void execute() throws PairingException {
        PairingState pairingState = this.pairingState;
        DeviceInfoDTO deviceInfo = pairingState.getDeviceInfo();

        Logger logger = this.logger;

        if (deviceInfo == null) {
            logger.error(".updateBtConnectionInfo() -- deviceInfo is null");
            PairingErrorType pairingErrorType = PairingErrorType.DEVICE_INFO_OBJ_NULL;

            // Thrown rather than passed to fail, so the exception leaves execute for its caller to
            // handle.
            throw new PairingException(this, pairingErrorType, "DeviceInfoDTO is null");

        } else {
            logger.debug(".updateBtConnectionInfo()");
            Configuration configuration = deviceInfo.getConfiguration();

            // A device with no configuration takes the same path as one without capability flags.
            byte[] capabilityFlags = configuration != null ? deviceInfo.getConfiguration().getCapabilityFlags() : null;

            if (capabilityFlags == null) {
                succeed();
                return;
            }

            byte[] gBLEEdiv = pairingState.getGBLEEdiv();

            byte[] gBLERand = pairingState.getGBLERand();

            byte[] gBLELongTermKey = pairingState.getGBLELongTermKey();

            if (gBLEEdiv == null || gBLERand == null || gBLELongTermKey == null) {
                // Send either all three keys or none of them
                gBLEEdiv = null;

                gBLERand = null;

                gBLELongTermKey = null;
            }

            PairingServerDelegate pairingServerDelegate = PairingInitializer.getServerDelegate();
            
            // Flag 0 is Base64.DEFAULT, which ends the output with a newline, so every encoded
            // string sent carries a trailing line break.
            String b64Capabilities = new String(Base64.encode(capabilityFlags, 0));

            // Sent as a boolean, so any connection type other than 1 becomes false.
            boolean connTypeEqualsOne = deviceInfo.getConnectionType() == 1;

            String base64String = null;
            if (gBLEEdiv != null) {
                // A 16-byte array, for example, encodes to 24 characters plus the trailing
                // newline.
                base64String = new String(Base64.encode(gBLEEdiv, 0));
            }

            String base64StringRand = null;
            if (gBLERand != null) {
                base64StringRand = new String(Base64.encode(gBLERand, 0));
            }

            String base64StringLtk = null;
            if (gBLELongTermKey != null) {
                base64StringLtk = new String(Base64.encode(gBLELongTermKey, 0));
            }

            UpdateConnectionInfoCallback pairingServerCallback = new UpdateConnectionInfoCallback(this);

            // The step does not succeed here; the callback ends it when the server replies.
            pairingServerDelegate.updateDeviceConnectionInfo(
                pairingState,
                b64Capabilities,
                connTypeEqualsOne,
                base64String,
                base64StringRand,
                base64StringLtk,
                pairingServerCallback
            );
        }
    }

    public UpdateConnectionInfoOperation(Context context, PairingState pairingState, PairingMilestoneListener listener, String operationName) {
        super(context, pairingState, listener, operationName);
    }
}
