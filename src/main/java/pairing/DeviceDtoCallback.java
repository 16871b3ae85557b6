/*
 * Receives the server's answer to the device DTO lookup started by DeviceDtoOperation and ends
 * that operation. A result is stored in the pairing state only when it is non-null, but a null
 * result still succeeds. A failure ends the operation as a NETWORK error carrying the throwable's
 * message.
 */
package pairing;

import app.device4.DeviceInfo;
import org.slf4j.Logger;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.initializer.PairingServerDelegate;
import pairing2.PairingErrorType;

public final class DeviceDtoCallback implements PairingServerDelegate.PairingServerCallback {
    
    @Override
    public final void onComplete(Object value) {
        // The value must be a DeviceInfo or null, or else the cast throws.
        DeviceInfo device = (DeviceInfo) value;

        DeviceDtoOperation operation = this.operation;
        Logger logger = operation.logger;

        logger.debug("getDeviceInfoByProductNumber retrieved result: ".concat(device != null ? "non-null" : "null"));

        if (device != null) { operation.pairingState.setDeviceDto(device); }
        operation.succeed();
    }

    @Override
    public final void onFailure(Throwable th) {
        PairingErrorType pairingErrorType = PairingErrorType.NETWORK;
        
        String message = th.getMessage();
        DeviceDtoOperation operation = this.operation;
        operation.fail(new PairingException(operation, pairingErrorType, message));
    }

    public final DeviceDtoOperation operation;

    public DeviceDtoCallback(DeviceDtoOperation operation) {
        super();
        this.operation = operation;
    }
}
