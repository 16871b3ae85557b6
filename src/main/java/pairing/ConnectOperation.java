/*
 * Connects to the BLE device during pairing and reports progress by casting the milestone listener
 * to BlePairingEventHandler and sending numbered events. connectDevice registers a bond-state
 * receiver on the application context. The step then ends in one of three handlers:
 * handleHandshakeCompleted succeeds, and handleConnectingFailure and handleConnectingTimeout fail
 * with their own error types. Each of these three unregisters the receiver and clears its
 * registered flag before ending the step, so the receiver is not left registered after them.
 */
package pairing;

import android.content.Context;
import android.content.IntentFilter;

import bonding.BondStateReceiver;
import app.devicesetup.pairing.BlePairingEventHandler;
import org.slf4j.Logger;
import app.onboarding3.Utils2;
import callbacks.PairingMilestoneListener;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingInitializer;
import pairing2.PairingErrorType;

public abstract class ConnectOperation extends PairingOperation {

    /**
     * Starts a connection unless the device is already connected, in which case it either sends
     * the pairing start or completes the step at once.
     */
    public void connectDevice() {
        Logger logger = this.logger;

        logger.info("Connect to device");

        // The receiver is created and registered only while the field is null; later calls reuse
        // the existing object and do not register it again.
        if (bondStateReceiver == null) {
            BondStateReceiver bondStateReceiver = new BondStateReceiver();
            bondStateReceiver.listener = milestoneListener;
            this.bondStateReceiver = bondStateReceiver;
            try {
                // Listens for the platform bond-state-changed broadcast; the receiver holds the
                // milestone listener assigned just above.
                IntentFilter filter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
                if (!bondStateReceiver.registered) {
                    // Registered on the application context so that the handlers, which unregister
                    // through the application context, match the same registration.
                    context.getApplicationContext().registerReceiver(bondStateReceiver, filter);
                }
            } finally {
                // The flag is set in finally, so it reads true even if registerReceiver throws;
                // that exception still leaves connectDevice.
                bondStateReceiver.registered = true;
            }
        }

        PairingState pairingState = this.pairingState;

        // The already-connected check needs device info for the MAC address; without device info
        // this branch is skipped and the BLE device path below is taken.
        if (pairingState.getDeviceInfo() != null
                && PairingInitializer.getAdapter().getIsDeviceConnected(pairingState.getDeviceInfo().getMacAddress())) {
            logger.debug("Device already connected and authenticated");
            // With the start flag set, the handshake is treated as complete and the pairing start
            // is sent; otherwise event 8 is reported and the step succeeds without sending start.
            if (pairingState.shouldSendPairingStart()) {
                handleHandshakeCompleted(pairingState.getDeviceInfo());
            } else {
                PairingMilestoneListener milestoneListener = this.milestoneListener;
                BlePairingEventHandler eventHandler = (BlePairingEventHandler) milestoneListener;
                eventHandler.onPairingEvent(8);
                succeed();
            }
            return;
        }

        // Without a BLE device to connect to, the step fails as ABORTED with no message.
        if (pairingState.getBLEDevice() == null) {
            PairingErrorType pairingErrorType = PairingErrorType.ABORTED;
            fail(new PairingException(this, pairingErrorType, null));
            return;
        }

        // This path neither succeeds nor fails; the step stays open until one of the handlers
        // below is called.
        PairingInitializer.getAdapter().connectDevice(pairingState);
        
        if (milestoneListener != null) {
            BlePairingEventHandler eventHandler2 = (BlePairingEventHandler) milestoneListener;
            eventHandler2.onPairingEvent(4);
        }
    }

    /**
     * Ends the step as CONNECTION_FAILURE after reporting progress event 6 and releasing the bond
     * receiver.
     */
    public void handleConnectingFailure(String errorMessage) {
        Logger logger = this.logger;
        String errorMessageLabel = Utils2.appendString(".handleConnectingFailure(): ", errorMessage);
        logger.warn(errorMessageLabel);
        PairingErrorType pairingErrorType = PairingErrorType.CONNECTION_FAILURE;
        PairingMilestoneListener milestoneListener = this.milestoneListener;
        if (milestoneListener != null) {
            BlePairingEventHandler eventHandler = (BlePairingEventHandler) milestoneListener;
            eventHandler.handleProgressEvent(6);
        }
        // Unregistering only while registered avoids the IllegalArgumentException Android throws
        // for a receiver that is not registered, and clearing the flag stops a second handler from
        // unregistering again.
        if (bondStateReceiver != null && bondStateReceiver.registered) {
            context.getApplicationContext().unregisterReceiver(bondStateReceiver);
            bondStateReceiver.registered = false;
        }
        fail(new PairingException(this, pairingErrorType, errorMessage));
    }

    /**
     * Works like handleConnectingFailure, but reports progress event 5 and fails with
     * CONNECTION_TIMED_OUT.
     */
    public void handleConnectingTimeout(String errorMessage) {
        Logger logger = this.logger;
        String errorMessageLabel = Utils2.appendString(".handleConnectingTimeout(): ", errorMessage);
        logger.warn(errorMessageLabel);
        PairingErrorType pairingErrorType = PairingErrorType.CONNECTION_TIMED_OUT;
        PairingMilestoneListener milestoneListener = this.milestoneListener;
        if (milestoneListener != null) {
            BlePairingEventHandler eventHandler = (BlePairingEventHandler) milestoneListener;
            eventHandler.handleProgressEvent(5);
        }
        if (bondStateReceiver != null && bondStateReceiver.registered) {
            context.getApplicationContext().unregisterReceiver(bondStateReceiver);
            bondStateReceiver.registered = false;
        }
        fail(new PairingException(this, pairingErrorType, errorMessage));
    }

    public BondStateReceiver bondStateReceiver;

    /**
     * Records the device info, sends the pairing start to the device by its MAC address, reports
     * event 8 and succeeds; it is public, so callers other than connectDevice can end the step
     * this way.
     */
    public final void handleHandshakeCompleted(DeviceInfoDTO deviceInfoDTO) {
        BondStateReceiver bondStateReceiver = this.bondStateReceiver;

        if (bondStateReceiver != null && bondStateReceiver.registered) {
            context.getApplicationContext().unregisterReceiver(bondStateReceiver);
            bondStateReceiver.registered = false;
        }

        PairingState pairingState = this.pairingState;
        pairingState.setDeviceInfo(deviceInfoDTO);
        // Once this flag is cleared, a later connectDevice on a connected device takes the event
        // 8 path instead of sending start again.
        pairingState.setSendPairingStart(false);
        // From here on, the pairing state is flagged so that a disconnect fails the pairing.
        pairingState.setShouldFailOnDisconnect(true);
        logger.debug("handleHandshakeCompleted: sending milestone STARTED to device");
        
        PairingInitializer.getAdapter().sendPairingStart(deviceInfoDTO.getMacAddress());
        
        PairingMilestoneListener milestoneListener = this.milestoneListener;
        if (milestoneListener != null) {
            ((BlePairingEventHandler) milestoneListener).onPairingEvent(8);
        }
        succeed();
    }

    public ConnectOperation(Context context, PairingState pairingState, PairingMilestoneListener milestoneListener, String str) {
        super(context, pairingState, milestoneListener, str);
    }
}
