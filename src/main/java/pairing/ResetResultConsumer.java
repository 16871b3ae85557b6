/*
 * Handles the result of a reset command sent by DeviceResetOperation, cancelling the disconnect
 * timer first in both cases. On success it reports milestone 15 and, after a 10 second delay,
 * posts task 5 for the operation. On failure it calls resetDevice again once, then reports
 * progress event 14 and fails with RESET_FAILURE.
 */
package pairing;

import androidx.core.util.Consumer;

import app.devicesetup.pairing.BlePairingEventHandler;
import app.factory.TaskRunnable;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import pairing2.PairingErrorType;

import java.util.Timer;

public final class ResetResultConsumer implements Consumer<Boolean> {
    
    @Override
    public final void accept(Boolean resetSucceeded) {
        // Unboxing throws NullPointerException if the result is null.
        boolean resetSucceeded2 = resetSucceeded.booleanValue();
        DeviceResetOperation deviceResetOperation = this.owner;

        if (resetSucceeded2) {
            Timer timer = deviceResetOperation.disconnectTimer;
            if (timer != null) { timer.cancel(); }

            PairingMilestoneListener milestoneListener = deviceResetOperation.milestoneListener;
            if (milestoneListener != null) {
                ((BlePairingEventHandler) milestoneListener).onPairingEvent(15);
            }

            deviceResetOperation.logger.debug("Wait 10 secs for device reset...");
            // The delayed task, not this consumer, carries the operation on after the 10000 ms
            // wait.
            deviceResetOperation.handler.postDelayed(new TaskRunnable(deviceResetOperation, 5), 10000L);
            return;
        }

        Timer timer2 = deviceResetOperation.disconnectTimer;
        if (timer2 != null) { timer2.cancel(); }

        // Retry the reset once before failing
        int i = deviceResetOperation.attemptCount;
        deviceResetOperation.attemptCount = i + 1;
        // With attemptCount at 0, the first failure raises it to 1 and retries; a second failure
        // makes it 2 and falls through to fail. Nothing here sets the counter back.
        if (deviceResetOperation.attemptCount <= 1) {
            deviceResetOperation.resetDevice();
            return;
        }

        PairingMilestoneListener milestoneListener2 = deviceResetOperation.milestoneListener;

        if (milestoneListener2 != null) {
            ((BlePairingEventHandler) milestoneListener2).handleProgressEvent(14);
        }

        PairingErrorType pairingErrorType = PairingErrorType.RESET_FAILURE;

        deviceResetOperation.fail(new PairingException(deviceResetOperation, pairingErrorType, "Reset command failed to send"));
    }

    public final DeviceResetOperation owner;

    public ResetResultConsumer(DeviceResetOperation deviceResetOperation) {
        super();
        this.owner = deviceResetOperation;
    }
}
