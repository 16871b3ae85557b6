package ble.connection;

import com.google.common.util.concurrent.ListenableFuture;

import app.ble.stream.BleCharacteristicInputStream;
import app.ble.stream.BleCharacteristicOutputStream;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * This interface represents a client-side connection with a device's GATT server.
 */
public interface GattClient
{
	
	/**
	 * Register a {@link NotificationListener} from this GATT client. This listener will receive notifications
	 * from BLE peripheral.
	 * @param service The {@link UUID} of the notification's {@link BluetoothGattService}
	 * @param characteristic The {@link UUID} of the notification's {@link BluetoothGattCharacteristic}
	 * @param listener The {@link NotificationListener} object to be notified of notifications from the peripheral
	 */
	void addNotificationListener(UUID service, UUID characteristic, NotificationListener listener);
	
	/**
	 * Remove a registered {@link NotificationListener} from this {@link GattClient}
	 * @param listener The {@link NotificationListener} to be removed from the registry
	 */
	void removeNotificationListener(NotificationListener listener);
	
	/**
	 * Get all {@link BluetoothGattService} of the connected device
	 * @return List of {@link BluetoothGattService}
	 */
	List getServices();
	
	/**
	 * Get all {@link BluetoothGattCharacteristic} of the given primary service UUID
	 * @param serviceUUID UUID of the service that contains the characteristics (must be a primary service)
	 * @return The list of {@link BluetoothGattCharacteristic} that belongs to the given service UUID
	 */
	List getCharacteristics(UUID serviceUUID);
	
	/**
	 * Get a specific {@link BluetoothGattCharacteristic} from a service and characteristic UUID
	 * @param serviceUUID Primary service UUID
	 * @param charUUID Specific characteristic UUID under the parent service UUID
	 * @return {@link BleCharacteristicOutputStream} object that will provide a way to access the characteristic
	 */
	BleCharacteristicOutputStream getCharacteristic(UUID serviceUUID, UUID charUUID);
	
	/**
	 * Write a descriptor to the appropriate service and characteristic
	 *
	 * @param serviceUUID       UUID of the service that holds the descriptor
	 * @param characteristicUUID     Characteristic containing the descriptor to write to
	 * @param value      The data to write
	 * @return Result of the write operation
	 */
	ListenableFuture writeDescriptor(UUID serviceUUID, UUID characteristicUUID, byte[] value);
	
	/**
	 * Update the value of a characteristic
	 * @param serviceUUID Primary service UUID
	 * @param characteristicUUID Specific characteristic UUID under the parent service UUID
	 * @param value Value to write to the characteristic
	 * @return Result of the write operation
	 */
	ListenableFuture writeCharacteristic(UUID serviceUUID, UUID characteristicUUID, byte[] value);
	
	/**
	 * Get the value of a characteristic
	 * @param serviceUUID Primary service UUID
	 * @param characteristicUUID Specific characteristic UUID under the parent service UUID
	 * @return result object containing either a byte[] value or an error
	 */
	ListenableFuture readCharacteristic(UUID serviceUUID, UUID characteristicUUID);
	
	/**
	 * Get the value of a descriptor. The method returns a continuous
	 * {@link BleCharacteristicInputStream} object.
	 *
	 * @param serviceUUID          Primary service UUID
	 * @param characteristicUUID Specific characteristic UUID under the parent service UUID
	 * @return {@link BleCharacteristicInputStream} object for the descriptor
	 * @throws IOException
	 */
	BleCharacteristicInputStream readDescriptor(UUID serviceUUID, UUID characteristicUUID) throws IOException;
	
	/**
	 * Set the characteristic notification for a given characteristic.
	 *
	 * @param serviceUUID    Primary service UUID
	 * @param charUUID      The characteristic for which to set the notification
	 * @param enable If true, enable notification. False otherwise.
	 * @return result of notification change operation
	 */
	ListenableFuture setCharacteristicNotification(UUID serviceUUID, UUID charUUID, boolean enable);
	
	/**
	 * Get the connection state of this device
	 * @return The connection state
	 */
	int getConnectionState();
	
	/**
	 * Get the MAC address of the remote device
	 * @return MAC address
	 */
	String getMacAddress();

	/**
	 * The link's connection handle, which only the reliable Multi-Link layer asks for when it opens
	 * a handle. Android does not expose it, so a client that cannot tell gives -1.
	 * @return The connection handle, or -1
	 */
	default int getConnectionHandle() {
		return -1;
	}
}
