/*
 * Turns the system's GATT callbacks for one SingleShotConnection into messages on that
 * connection's handler, so all state changes run on the handler's thread. A disconnect posts code
 * 1000 carrying the status. A connect cancels pending timeouts and then queues a finished,
 * waiting-for-bond or discovering-services state. Service discovery queues either the available or
 * the disconnecting state.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Message;

import java.util.List;
import java.util.TimerTask;

public final class GattCallback extends BluetoothGattCallback
{
	/*====================================[ INSTANCE VARIABLES ]========================================*/
	
	public final SingleShotConnection connection;
	
	/*==============================================================================================*/
	
	public GattCallback(SingleShotConnection conn)
	{
		super();
		connection = conn;
	}
	
	/*---------------------------------------------------------------------------------------------*/
	
	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
	{
		if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			connection.logger.info("device disconnected with status [{}]", SingleShotConnection.describeStatus(status));
			// Posted at the front of the queue so the disconnect, with the raw status as arg1, is
			// handled before any state message already waiting.
			connection.handler.sendMessageAtFrontOfQueue(connection.handler.obtainMessage(1000, status, 0));
			return;
		}
		// Connected: cancel the pending connect timeouts
		connection.handler.removeMessages(1004);
		
		TimerTask task;
		if ((task = connection.timeoutTask.get()) != null) {
			task.cancel();
		}
		
		Message msg;
		// Any nonzero status ends the attempt, even when newState reports a connection.
		if (status != 0) {
			msg = ConnectionState.FINISHED.toMessage(status, ConnectFailureReason.BAD_CONNECT_STATUS);
		}
		else {
			// If a bond state receiver is set and the device is not bonded yet, wait for the bond
			// before discovering services
			if ((connection.bondStateReceiver != null) && (gatt.getDevice().getBondState() != BluetoothDevice.BOND_BONDED)) {
				msg = ConnectionState.WAITING_FOR_BOND.toMessage(0, gatt.getDevice());
			}
			else {
				connection.logger.info("device connected, start discover services");
				msg = ConnectionState.DISCOVERING_SERVICES.toMessage(0, null);
			}
		}
		
		connection.handler.sendMessage(msg);
	}
	
	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status)
	{
		// Drops queued messages of code 1005 as soon as discovery reports, whether it passed or
		// failed.
		connection.handler.removeMessages(1005);

		Message msg;
		if (status != 0) {
			msg = ConnectionState.DISCONNECTING.toMessage(status, ConnectFailureReason.BAD_DISCOVER_SERVICES_STATUS);
		}
		else {
			List<BluetoothGattService> services = gatt.getServices();
			// A null list and an empty list are both treated as no services found.
			if ((services != null) && (!services.isEmpty())) {
				msg = ConnectionState.AVAILABLE.toMessage(0, null);
			}
			else {
				connection.refreshCache();
				msg = ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.NO_SERVICES);
			}
		}
		
		connection.handler.sendMessage(msg);
	}
}
