/*
 * Ends a CheckFirmwareUpdateOperation once the server's firmware check answers. A result reports
 * milestone 26, while a failure is logged with its throwable and reports progress event 25. Both
 * paths call succeed, so the outcome of the check never stops pairing.
 */
package pairing;

import app.devicesetup.pairing.BlePairingEventHandler;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.initializer.PairingServerDelegate;

public final class FirmwareUpdateCallback implements PairingServerDelegate.PairingServerCallback {

    @Override
    public final void onComplete(Object o) {
        // The result must be a String or null, or the cast throws; success does not depend on its
        // value.
        String s = (String) o;
        PairingMilestoneListener milestoneListener = operation.milestoneListener;
        if (milestoneListener != null) {
            BlePairingEventHandler eventHandler = (BlePairingEventHandler) milestoneListener;
            eventHandler.onPairingEvent(26);
        }
        operation.succeed();
    }

    // A failed firmware check does not fail the pairing
    @Override
    public final void onFailure(Throwable th) {
        PairingOperation pairingOperation = operation;
        pairingOperation.logger.warn("checkForFirmwareUpdate ignored failure", th);
        PairingMilestoneListener milestoneListener = pairingOperation.milestoneListener;
        if (milestoneListener != null) {
            BlePairingEventHandler eventHandler = (BlePairingEventHandler) milestoneListener;
            eventHandler.handleProgressEvent(25);
        }
        pairingOperation.succeed();
    }

    /**
     * Kept so that both callbacks can reach the operation's listener, logger and succeed.
     */
    public final CheckFirmwareUpdateOperation operation;
    
    public FirmwareUpdateCallback(CheckFirmwareUpdateOperation checkFirmwareUpdateOperation) {
        operation = checkFirmwareUpdateOperation;
    }
}
