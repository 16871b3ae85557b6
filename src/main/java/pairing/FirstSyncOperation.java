/*
 * Runs the first sync once pairing reaches that step. execute reaches the coordinator through the
 * sync requester and asks its factory to build a settings sync handler for the paired device,
 * passing this operation. The handler is started only if pairing has already started. When the
 * coordinator has no pairing state or device info, a first sync is scheduled on the executor
 * instead, as it is after any device disconnect.
 */
package pairing;

import android.content.Context;

import app.clicks.DeferredActionRunnable;
import app.connection.DisconnectionEvent;
import app.devicesetup.pairing.BlePairingCoordinator;
import app.devicesetup.pairing.BlePairingStateListener;
import app.devicesetup.pairing.DeviceSyncFactory;
import app.devicesetup.pairing.SyncArguments;
import app.pairing.base.DeviceDisconnectListener;
import callbacks.PairingMilestoneListener;
import callbacks.PairingDelegateBase;
import app.settingssync.SettingsSyncHandler;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate;
import com.garmin.device.pairing.initializer.PairingInitializer;

public final class FirstSyncOperation extends PairingOperation implements DeviceDisconnectListener {

    @Override
    public final void execute() {
        
        logger.debug("start first sync");
        
        PairingState pairingState = this.pairingState;
        // The firmware-check flag passed to the factory is true only when the option's mode equals
        // 2.
        boolean firmwareCheck = pairingState.getOptions().mFirmwareCheck == 2;
        
        pairingState.getDeviceUnitID();

        PairingDelegateBase pairingDelegateBase = this.syncRequester;

        // The sync requester must be a BlePairingStateListener, or else the cast throws.
        BlePairingStateListener blePairingStateListener = (BlePairingStateListener) pairingDelegateBase;

        BlePairingCoordinator blePairingCoordinator = blePairingStateListener.coordinator;
        
        if (blePairingCoordinator.pairingState != null) {
            DeviceInfoDTO deviceInfo = blePairingCoordinator.pairingState.getDeviceInfo();
            if (deviceInfo != null) {
 
                DeviceSyncFactory deviceSyncFactory = blePairingCoordinator.attemptState;

                SettingsSyncHandler settingsSyncHandler = null;

                // Without a factory the handler stays null, and that null is still stored below,
                // replacing any earlier polling task.
                if (deviceSyncFactory != null) {
                    SyncArguments syncArguments2 = new SyncArguments();
                    
                    settingsSyncHandler = deviceSyncFactory.invoke(syncArguments2, deviceInfo, this, firmwareCheck);
                }

                blePairingCoordinator.pollingTask = settingsSyncHandler;
                // Returns without succeeding; this operation was handed to the factory, and
                // completion comes through later calls such as completePairing.
                if (blePairingCoordinator.pairingStarted && settingsSyncHandler != null) {
                    settingsSyncHandler.start();
                }
                return;
            }
        }
        
        scheduleFirstSync(false);
    }

    /**
     * Does nothing when completionCallback holds no value; otherwise it submits a kind-1
     * DeferredActionRunnable carrying this operation and the full-sync flag to the executor.
     */
    public final void scheduleFirstSync(final boolean needsFullSync) {
        if (completionCallback.get() == null) {
            return;
        }

        DeferredActionRunnable deferredActionRunnable = new DeferredActionRunnable(1, this, needsFullSync);
        
        executor.submit(deferredActionRunnable);
    }

    /**
     * Ends pairing after a successful first sync: tells the device that pairing finished, then
     * reports success to the completion callback.
     */
    public final void completePairing() {
        PairingInitializer.getAdapter().sendPairingComplete(pairingState.getMacAddress());
        logger.debug(".onFirstSyncFinished() -- sent milestone PAIRING FINISHED SUCCESS to device.");
        succeed();
    }

    @Override
    public final void onDeviceDisconnected(DisconnectionEvent disconnectionEvent) {
        // A disconnect during the first sync reschedules it with the full-sync flag false.
        scheduleFirstSync(false);
    }

    /**
     * Must be a BlePairingStateListener, since execute casts it to reach the coordinator.
     */
    public final PairingDelegateBase syncRequester;
    public final PairingDatabaseDelegate databaseDelegate;

    public FirstSyncOperation(Context context, PairingState pairingState, PairingMilestoneListener milestoneListener, PairingDelegateBase pairingDelegateBase, PairingDatabaseDelegate pairingDatabaseDelegate) {
        super(context, pairingState, milestoneListener, "FirstSyncOperation");
        this.syncRequester = pairingDelegateBase;
        this.databaseDelegate = pairingDatabaseDelegate;
    }
}
