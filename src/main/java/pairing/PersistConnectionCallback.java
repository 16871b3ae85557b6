/*
 * Finishes a SaveDeviceToDbOperation after the database save. On completion it reports milestone
 * 35, may start a persistent connection using the BLE keys stored in the pairing state, and then
 * succeeds. On failure it fails the operation as a NETWORK error.
 */
package pairing;

import android.text.TextUtils;

import app.devicesetup.pairing.BlePairingEventHandler;
import com.garmin.device.pairing.PairingException;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingGfdiAdapter;
import com.garmin.device.pairing.initializer.PairingInitializer;
import pairing2.PairingErrorType;

public final class PersistConnectionCallback implements PairingDatabaseDelegate.PairingDatabaseCallback<Void> {

    @Override
    public final void onComplete(Void v) {
        PairingOperation pairingOperation = operation;
        
        if (pairingOperation.milestoneListener != null) {
            BlePairingEventHandler eventHandler = (BlePairingEventHandler) pairingOperation.milestoneListener;
            eventHandler.onPairingEvent(35);
        }

        // A persistent connection starts only when the data callback asks for it and a MAC address
        // is known; in every other case the step still succeeds.
        if (PairingInitializer.getDataCallback().getShouldAutoPersistConnection()) {
            PairingState pairingState = pairingOperation.pairingState;

            String macAddress = pairingState.getMacAddress();

            if (!TextUtils.isEmpty(macAddress)) {
                // The long-term key, EDIV and random value are passed on as the pairing state
                // returns them, with no checks here.
                byte[] ltk = pairingState.getGBLELongTermKey();

                byte[] ediv = pairingState.getGBLEEdiv();

                byte[] rand = pairingState.getGBLERand();

                adapter.startPersistentConnection(macAddress, ltk, ediv, rand);
            }
        }
        
        pairingOperation.succeed();
    }

    @Override
    public final void onFailure(Throwable th) {
        PairingErrorType pairingErrorType = PairingErrorType.NETWORK;
        PairingOperation pairingOperation = operation;
        // The throwable is not passed on, so the exception carries no message or cause from it.
        pairingOperation.fail(new PairingException(pairingOperation, pairingErrorType, null));
    }

    public final SaveDeviceToDbOperation operation;
    /**
     * The adapter is supplied at construction rather than read from PairingInitializer when the
     * callback runs.
     */
    public final PairingGfdiAdapter adapter;

    public PersistConnectionCallback(SaveDeviceToDbOperation saveDeviceToDbOperation, PairingGfdiAdapter pairingGfdiAdapter) {
        SaveDeviceToDbOperation saveDeviceToDbOperation2 = saveDeviceToDbOperation;
        PairingGfdiAdapter pairingGfdiAdapter2 = pairingGfdiAdapter;
        operation = saveDeviceToDbOperation2;
        adapter = pairingGfdiAdapter2;
    }
}
