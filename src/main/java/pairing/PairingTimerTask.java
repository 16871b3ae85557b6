/*
 * Timer callback for a HandshakeOperation, chosen by kind. Kind 0 connects after a delay without
 * the bond check. Any other kind handles an expired passkey prompt: it posts task 2 to the
 * coordinator's handler and fails the handshake with PASSKEY_TIMEOUT.
 */
package pairing;

import app.devicesetup.pairing.BlePairingStateListener;
import app.devicesetup.pairing.PairingTaskRunnable;
import org.slf4j.Logger;
import com.garmin.device.pairing.PairingException;
import pairing2.PairingErrorType;

import java.util.TimerTask;

public final class PairingTimerTask extends TimerTask {

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HandshakeOperation handshakeOperation = this.owner;
                Logger logger = handshakeOperation.logger;
                
                logger.debug("connectDevice after delay");
                
                HandshakeOperation.connectWithoutBondCheck(handshakeOperation);
                return;
                
            default:
                // Passkey prompt expired
                HandshakeOperation handshakeOperation2 = this.owner;
                // pairingCallbacks must be a BlePairingStateListener; task 2 is posted to its
                // coordinator's handler instead of running on the Timer thread.
                BlePairingStateListener blePairingStateListener = (BlePairingStateListener) handshakeOperation2.pairingCallbacks;
                PairingTaskRunnable pairingTaskRunnable = new PairingTaskRunnable(blePairingStateListener.coordinator, 2);
                blePairingStateListener.coordinator.handler.post(pairingTaskRunnable);
                handshakeOperation2.logger.warn(".handlePairingPasskeyRequired() > onTimerExpired(): User let pin prompt timer expire.");
                PairingErrorType pairingErrorType = PairingErrorType.PASSKEY_TIMEOUT;
                // fail runs here on the Timer thread, so it can happen before the posted task has
                // run.
                handshakeOperation2.fail(new PairingException(handshakeOperation2, pairingErrorType, "Examplecorp Auth timeout"));
                return;
        }
    }

    public final HandshakeOperation owner;
    
    /**
     * 0 selects the delayed connect, and every other value selects the passkey timeout.
     */
    public final int kind;

    public PairingTimerTask(HandshakeOperation handshakeOperation, int i) {
        super();
        this.kind = i;
        this.owner = handshakeOperation;
    }
}
