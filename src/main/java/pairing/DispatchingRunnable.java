/*
 * Bundles several short jobs into one Runnable, picked by the kind fixed at construction, with
 * payload cast to the type that job needs. Kind 0 disconnects a pairing device. Kind 1 watches a
 * time sync and clears it when it is stuck. Kind 11 announces a BLE connection whose services were
 * found, and every other kind goes to the OperationQueue branch. A payload of the wrong type for
 * its kind makes the cast in run() throw ClassCastException.
 */
package pairing;



import ble.connection.BleConnection;
import ble.connection.ConnectionListener;
import ble.connection.GattConnection;
import ble.connection.SingleShotConnection;
import com.garmin.device.pairing.PairingState;
import com.garmin.device.pairing.initializer.PairingInitializer;
import device.connect.DeviceConnectionManager;
import app.coroutines3.OperationQueue;
import app.device.TaskStatus;
import app.sync.DeviceGdiProxy;
import app.sync.SyncCallback;
import app.sync.TimeSyncStrategy;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one of several small tasks on its payload, selected by {@link #kind}. Kinds 2 to 10 and 12
 * stand in DispatchingRunnableUnusedRoles.
 */
public final class DispatchingRunnable implements Runnable {

  public final int kind;
  public Object payload;

  public DispatchingRunnable() {
    kind = 2;
  }

  public DispatchingRunnable(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  /**
   * Kind 13 has no case of its own, so run() takes the default branch.
   */
  public DispatchingRunnable(OperationQueue operationQueue, PairingOperation pairingOperation) {
    this.kind = 13;
    this.payload = operationQueue;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        PairingState pairingState = (PairingState) this.payload;
        long unitID = pairingState.getDeviceUnitID();
        String macAddress = pairingState.getBLEDevice() != null ? pairingState.getBLEDevice().macAddress : null;
        PairingInitializer.getAdapter().disconnectDevice(unitID, macAddress, true);
        return;
      case 1:
        synchronized (((TimeSyncStrategy) this.payload).lock) {
          if (((TimeSyncStrategy) this.payload).syncStarted) {
            long lastEventTime = ((TimeSyncStrategy) this.payload).lastEventTime;
            // While events are recent, the check reposts itself: a lastEventTime 20 000 ms ago
            // gives 20 000 + 60 000 ms still ahead of now, so it runs again in 60 s. A
            // lastEventTime of 0 or less skips the repost and goes on to the stuck-sync check.
            if (lastEventTime > 0 && lastEventTime + 60000 > System.currentTimeMillis()) {
              ((TimeSyncStrategy) this.payload).handler.postDelayed(this, 60000L);
              return;
            }
          } else {
            // If the sync has not started, the chain ends here without a repost.
            return;
          }
        }
        if (((TimeSyncStrategy) this.payload).isSyncing()) {
          ((TimeSyncStrategy) this.payload).logger.error("Sync has been inactive for over 60 seconds. Clearing stuck sync.");
          TimeSyncStrategy strategy = (TimeSyncStrategy) this.payload;
          // The empty block only waits until no other thread holds strategy.operation, and
          // finishSync runs after that.
          synchronized (strategy.operation) {
          }
          strategy.finishSync();
          SyncCallback syncCallback = strategy.syncListener;
          String strategyMacAddress = strategy.getMacAddress();
          ((DeviceGdiProxy) syncCallback).sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, strategyMacAddress);
        }
        return;
      case 11:
        ((SingleShotConnection) this.payload).logger.info("services discovered, device available");
        if (((SingleShotConnection) this.payload).gattManager.mtu.get() > 20) {
          BleConnection mtuConnection = ((SingleShotConnection) this.payload).connectionManager;
          if (mtuConnection != null) {
            mtuConnection.setAppMtuRequest();
          }
        }
        BleConnection bleConnection = ((SingleShotConnection) this.payload).connectionManager;
        GattConnection gattConnection = ((SingleShotConnection) this.payload).gattManager;
        bleConnection.logger.trace("onConnectionAvailable");
        bleConnection.autoConnect = false;
        synchronized (bleConnection.lock) {
          // State 4 returns before any listener is told; otherwise the state becomes 3 under the
          // same lock.
          if (bleConnection.state == 4) {
            return;
          }
          bleConnection.state = 3;
        }
        CopyOnWriteArraySet<ConnectionListener> callbacks = bleConnection.callbacks;
        org.slf4j.Logger logger = bleConnection.logger;
        logger.trace("notifyDeviceAvailable: {} callbacks", callbacks.size());
        // CopyOnWriteArraySet iterates over a snapshot, and each listener is cast to
        // DeviceConnectionManager.
        for (ConnectionListener listener : callbacks) {
          try {
            ((DeviceConnectionManager) listener).onServicesDiscovered(bleConnection, gattConnection);
          } catch (Exception e) {
            // A listener that throws is logged, and the rest are still notified.
            logger.warn("notifying callback of 'notifyDeviceAvailable'", e);
          }
        }
        return;
      default:
        ((OperationQueue) this.payload).listener.getClass();
        return;
    }
  }
}
