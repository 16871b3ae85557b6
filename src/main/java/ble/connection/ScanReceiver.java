package ble.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.scan.service.ScanCallbackHolder;

import java.util.List;

/**
 * A {@link BroadcastReceiver} class attached to a {@code SingleShotConnection}. In mode 0 it
 * forwards scan results of the device to the scan callback; otherwise it monitors intents related
 * to bond state transition and encryption.
 */
public final class ScanReceiver extends BroadcastReceiver
{
	/*============================================[ INSTANCE FIELDS ]============================================*/
	
	public final SingleShotConnection connection;
	
	public final int mode;
	
	/*=================================================================================================*/
	
	/**
	 * Create a new {@code ScanReceiver} object to attach to an active {@link SingleShotConnection}
	 * @param conn The connection to notify
	 * @param scanMode 0 for scan results, any other value for bond state and encryption changes
	 */
	public ScanReceiver(SingleShotConnection conn, int scanMode) {
		super();
		mode = scanMode;
		connection = conn;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		switch (mode) {
			case 0:
				SingleShotConnection aConection = connection;
				ScanCallbackHolder callback = aConection.scanCallback;
				if (callback != null) {
					int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
					if (errorCode != -1) {
						callback.onScanFailed(errorCode);
					}
					else {
						int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_FIRST_MATCH);
						List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
						// Forward only the first result that belongs to this device
						if ((results != null) && (!results.isEmpty())) {
							for (ScanResult result : results) {
								if (result.getDevice().getAddress().equals(aConection.macAddress)) {
									callback.onScanResult(callbackType, result);
									break;
								}
							}
						}
					}
				}
				break;
			default:
				String action = intent.getAction();
			    SingleShotConnection aConnection = connection;
				if (action == null) {
					aConnection.logger.warn("received null intent action in WaitingForBondBroadcastReceiver");
				}
				else {
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if ((device != null) && (aConnection.macAddress.equals(device.getAddress()))){
						boolean success = false;
						if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
							if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
								success = true;
								aConnection.logger.info("ACTION_BOND_STATE_CHANGED (bonded");
							}
						}
						else if ("android.bluetooth.device.action.ENCRYPTION_CHANGE".equals(action)) {
							success = intent.getBooleanExtra("android.bluetooth.device.extra.ENCRYPTION_ENABLED", false);
							aConnection.logger.info("ACTION_ENCRYPTION_CHANGE (encryption enabled {})", Boolean.valueOf(success));
						}
						
						if (success) {
							aConnection.handler.removeMessages(1006);
							aConnection.handler.sendMessage(ConnectionState.DISCOVERING_SERVICES.toMessage(0, null));
						}
					}
				}
				break;
		}
	}
}
