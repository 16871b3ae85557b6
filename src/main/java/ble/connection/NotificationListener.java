package ble.connection;

import java.util.UUID;

/**
 * A specific method that receives evaluated notifications data from the peripheral
 */
public interface NotificationListener
{
	/**
	 * This method is called when a notification is received from the peripheral
	 * @param sender The sender of the notification
	 * @param serviceUUID The UUID of the {@link BluetoothGattCharacteristic}'s {@link BluetoothGattService}
	 * @param characteristicUUID The UUID of the {@link BluetoothGattCharacteristic}
	 * @param data The data of the evaluated notification
	 */
	void onNotification(GattClient sender, UUID serviceUUID, UUID characteristicUUID, byte[] data);
}
