/*
 * Per-MAC callbacks that turn connection and handshake outcomes of a discovery attempt into calls
 * on a DeviceDiscoveryListener. Each failure or state change removes the MAC from
 * HandshakeBroadcaster.pendingTasks and from DeviceConnectionManager.activeMacs. After a completed
 * handshake, a listener with a fallback gets a scheduled timeout task and the fallback call.
 * Otherwise a PROBE connection is disconnected at once. cancelTimeout cancels that task and
 * performs the same probe disconnect.
 */
package device.connect;

import android.content.Context;

import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailureReason;
import app.connection.DeviceDiscoveryListener;
import app.device.GdiClient;
import app.device.HandshakeBroadcaster;
import app.device.HandshakeListener;
import app.factory.TimerTaskRunner;

import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.device.datatypes.DeviceProfile;

import app.logs.stats.ObjectFactory;

public final class DiscoveryConnectionCallbacks implements HandshakeListener, ConnectionCallbacks {
  public final DeviceConnectionManager manager;
  public final String macAddress;
  public final DeviceDiscoveryListener listener;

  public DeviceProfile deviceProfile = null;
  public TimerTaskRunner timeoutTask = null;

  public DiscoveryConnectionCallbacks(DeviceConnectionManager manager, String macAddress, DeviceDiscoveryListener listener) {
    this.manager = manager;
    this.macAddress = macAddress;
    this.listener = listener;
  }

  @Override
  public void onHandshakeStarted(String macAddress) {
    // A started handshake is reported to the listener as HANDSHAKE_TIMEOUT.
    HandshakeBroadcaster.pendingTasks.remove(macAddress);
    DeviceConnectionManager.activeMacs.remove(macAddress);
    listener.onDeviceConnectionFailed(ConnectionFailureReason.HANDSHAKE_TIMEOUT);
  }

  @Override
  public void onHandshakeFailed(String macAddress, String error) {
    HandshakeBroadcaster.pendingTasks.remove(macAddress);
    DeviceConnectionManager.activeMacs.remove(macAddress);
    listener.onDeviceConnectionFailed(ConnectionFailureReason.HANDSHAKE_FAILURE);
  }

  @Override
  public void onHandshakeCompleted(DeviceProfile profile) {
    // activeMacs is not cleared here; autoDisconnectProbe clears it, either directly below or
    // through cancelTimeout.
    HandshakeBroadcaster.pendingTasks.remove(macAddress);
    this.deviceProfile = profile;

    DeviceConnection connection;
    synchronized (manager.connections) {
      connection = manager.connections.get(macAddress);
    }

    listener.onGarminDevice(profile);
    if (listener.hasFallbackListener()) {
      // schedule a timeout before handing the rest of the handshake over to the listener
      timeoutTask = new TimerTaskRunner(this, 14);
      // The task is scheduled to run 90000 ms, that is 90 seconds, from now.
      DeviceConnectionManager.connectionTimer.get().schedule(timeoutTask, 90000L);
      listener.invokeWithFallback(new ObjectFactory(this, 4));
    } else {
      autoDisconnectProbe(connection);
    }
  }

  @Override
  public void onConnectionStateChanged(String macAddress, int state, ConnectionType type) {
    HandshakeBroadcaster.pendingTasks.remove(macAddress);
    DeviceConnectionManager.activeMacs.remove(macAddress);
    // Any state change cancels a pending timeout task.
    if (timeoutTask != null) {
      timeoutTask.cancel();
    }
  }

  @Override
  public void onConnectionSuspended(String macAddress) {
    HandshakeBroadcaster.startHandshakeTimer(macAddress);
  }

  public void autoDisconnectProbe(DeviceConnection connection) {
    DeviceConnectionManager.activeMacs.remove(macAddress);

    // Only a PROBE connection whose link is not at state 4 is forgotten by the ConnectionManager
    // and terminated. For other types the method only clears activeMacs.
    if (connection != null && connection.connectionType == ConnectionType.PROBE) {
      if (connection.bleConnection.getState() != 4) {
        manager.log.debug("auto disconnect from probe connection to [" + macAddress + "]");

        Context context = manager.context;
        GdiClient.createInstance(context).connectionManager.forgetDevice(macAddress);
        DeviceManager.register(context, macAddress, 1).terminate();
      }
    }
  }

  public void cancelTimeout() {
    if (null != this.timeoutTask) {
      this.timeoutTask.cancel();
    }
    DeviceConnection connection;
    synchronized (manager.connections) {
      connection = manager.connections.get(macAddress);
    }
    autoDisconnectProbe(connection);
  }

  @Override
  public void onConnectingFailure(String macAddress, ConnectionFailureReason error, String info) {
    HandshakeBroadcaster.pendingTasks.remove(macAddress);
    DeviceConnectionManager.activeMacs.remove(macAddress);

    // DeviceConnectionManager reports this reason when a probe finds no usable service or no
    // subscriber starts, and here it becomes a non-Garmin device result.
    if (error == ConnectionFailureReason.BLE_NO_SERVICE_SUBSCRIBER) {
      listener.onNonGarminDevice();
    } else {
      listener.onDeviceConnectionFailed(error);
    }
  }
}
