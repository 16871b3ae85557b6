package ble.connection;

import app.dive.lambdas.AppBroadcastReceiver;
import bluetooth.PermissionChecker;
import bonding.BluetoothBondState;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Object that represents and maintains a BLE connection to a device. Some of the core tasks of
 * this class are to: (a) start connecting to a device, either directly or after a scan,
 * (b) listen to bond state and encryption broadcasts, etc.
 */
public final class BleConnection 
{
	/*========================================[ NESTED DEFINITIONS ]===================================*/

	/**
	 * A ConcurrentHashMap to store the app state on whether it has ever request an MTU update. This
	 * value will persist as long as the app process is still alive. The value is true if it has been
	 * requested. The key of the map is the macAddress of the device.
	 */
	public static final ConcurrentHashMap<String, Boolean> appMtuRequests = new ConcurrentHashMap<>();
	
	/*==========================================[ INSTANCE FIELDS ]====================================*/
	
	/*------------------------------------[ Immutable/Final Fields ]-----------------------------------*/
	
	/** The logger instance for this class */
	public final Logger logger;
	
	/**
	 * The mac address of the device to connect to
	 */
	public final String macAddress;
	
	/**
	 * The context object of the app
	 */
	public final Context appContext;
	
	/**
	 * The callback object to be notified of operation status
	 */
	public final CopyOnWriteArraySet <ConnectionListener> callbacks;
	
	/**
	 * The {@link BroadcastReceiver} object to receive broadcast action from the rest of the system
	 */
	public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 11);
	
	/** The internal {@link Handler} object */
	public final Handler handler;
	
	/** The {@link HandlerThread} to attach to the {@link Handler} this object will use */
	public final HandlerThread handlerThread = new HandlerThread("BleConnection_HandlerThread");
	
	/**
	 * Flag to indicate whether this {@link BleConnection} requires the bond state of the peripheral
	 * to be bonded properly.
	 */
	public final boolean requireBonding;
	
	/*--------------------------------[ Private Non-Immutable Fields ]---------------------------------*/
	
	/**
	 * Mutually exclusive lock for private field accesses
	 */
	public final byte[] lock = new byte[0];
	
	/**
	 * The current state of this connection (1 initialized, 2 connecting, 4 closed)
	 */
	public int state = 1;
	
	/** Flag to indicate whether to execute auto connect or not (default true) */
	public boolean autoConnect = true;
	
	/**
	 * The {@link SingleShotConnection} object that represents an actual connection. This object is initially
	 * null as it will be assigned / re-assigned after a {@link #connect()} operation. After reference
	 * to this object is retrieved from this class, do a null-safe check before using for operation.
	 */
	public SingleShotConnection connection;
	
	/** Flag to indicate whether the broadcast receiver has been registered or not */
	public boolean receiverRegistered;
	
	/**
	 * A counter to track how many reconnect attempts have been made.
	 */
	public int reconnectCount;
	
	/**
	 * A counter to track how many retry attempts have been made for each retryability.
	 */
	public int retryCount;
	
	/**
	 * An indicator on whether we the current connect operation requires bonding or not.
	 */
	public final AtomicBoolean bondRequired = new AtomicBoolean();
	
	/**
	 * An indicator on whether we the current connect operation will request for MTU negotiation or not.
	 * This is thread-safe as this class is not immutable, and the flag has to be synchronized during
	 * initial creation of the instance (see {@link #BleConnection(Context, String, boolean) constructor}
	 */
	public final AtomicBoolean mtuRequested = new AtomicBoolean(false);

	/** Whether a finished connection is followed by a reconnect (on until the system bond is lost). */
	public final AtomicBoolean autoReconnect = new AtomicBoolean(true);
	
	public final SecureRandom random = new SecureRandom();
	
	/*==============================================================================================*/
	
	/**
	 * Create a new BleConnection given handler and MAC address where connection is made.
	 *
	 * @param context Context (not null)
	 * @param macAddress MAC address of device (not null)
	 * @param requireBond Flag to indicate if connection require existing bond (true), or does not require bond (false)
	 */
	public BleConnection(Context context, String macAddress, boolean requireBond) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}
		if (TextUtils.isEmpty(macAddress) || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			throw new IllegalArgumentException("macAddress is invalid");
		}
		
		logger = LoggerFactory.getLogger(BleLogFormatter.describe(this, "BleConnection", macAddress));
		
		// This is a long term operation so we should be using this app context,  so we can safely
		// acquire this context object
		appContext = context.getApplicationContext();
		
		this.macAddress = macAddress;
		// Restore the app's memory of whether MTU has been requested for this device or not
		Boolean old = appMtuRequests.get(macAddress);
		if (old != null && old) {
			mtuRequested.set(old);
		}
		
		// 36 is Build.VERSION_CODES.BAKLAVA, which the android.jar on the class path does not name yet
		if (Build.VERSION.SDK_INT >= 36) {
			requireBonding = true;
			logger.warn("Android 16+ detected, require bonding overridden to TRUE");
		}
		else {
			this.requireBonding = requireBond;
		}
		
		callbacks = new CopyOnWriteArraySet<>();
		
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}
	
	public static boolean isAndroid14OrLater() {return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;}
	
	/** 
	 * Attempt to connect to peripheral. 
	 * 
	 * @throws IllegalStateException if this method has been called for more than once
	 */
	public void connect() {
		synchronized (lock) {
			if (state != 1) {
				throw new IllegalStateException("connect can only be called once");
			}
			state = 2;
		}
		
		IntentFilter connectionFilter = new IntentFilter();
    	connectionFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
    	connectionFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    	connectionFilter.addAction("android.bluetooth.device.action.KEY_MISSING");
    	connectionFilter.addAction("android.bluetooth.device.action.ENCRYPTION_CHANGE");
		// The receiver is registered as exported
		appContext.registerReceiver(receiver, connectionFilter, Context.RECEIVER_EXPORTED);
		receiverRegistered = true;
		
		// Attempt to connect for first time, whether the attempt must be done with directConnect
		// or need to attempt a scan
		doConnect(0L, true, true);
	}
	
	/**
	 * Initialize internal connection states and start connecting / re-connecting to the peripheral.
	 * When first time connecting, {@code firstTry} must be true otherwise, false.
	 * @param delayMillis The delay period before attempting a new connection attempt.
	 * @param firstTry Flag to indicate this is the first time connect attempt for this {@link #connect()}
	 * or not.
	 * @param canAttemptScan Flag to indicate whether a scanner may be created for this attempt
	 */
	public void doConnect(long delayMillis, boolean firstTry, boolean canAttemptScan) {
		try {
			boolean bluetoothConnectedToPhone = false;
			BluetoothManager manager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
			BluetoothAdapter adapter = null;
			BluetoothDevice device = null;
			BluetoothLeScanner scanner = null;
			if (manager != null) {
				adapter = manager.getAdapter();
				if (adapter != null && adapter.isEnabled()) {
					device = adapter.getRemoteDevice(macAddress);
					int stat = manager.getConnectionState(device, BluetoothProfile.GATT);
					if (stat != BluetoothProfile.STATE_DISCONNECTED/*not disconnected, which also includes DISCONNECTING*/) {
						logger.trace("doConnect: device already connected to phone, skip scanning");
						bluetoothConnectedToPhone = true;
					}
					else {
						// The device is bonded but not connected: no direct connection for this attempt
						if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
							logger.trace("doConnect: device already bonded but not connected, skip direct connection");
							firstTry = false;
						}
					}
				}
			}
			if (canAttemptScan && !bluetoothConnectedToPhone && adapter != null && adapter.isEnabled()) {
				PermissionChecker checker = new PermissionChecker(appContext, device, logger);
				checker.setTag("shouldScan");
				if (device == null || !checker.hasPermissions(BluetoothBondState.BOND_NONE) || BluetoothDevice.BOND_BONDED != device.getBondState()) {
					// Scan only when the permissions for a bonding device are granted and the device type is still unknown
					if (checker.hasPermissions(BluetoothBondState.BONDING) && (device == null || device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN)) {
						scanner = adapter.getBluetoothLeScanner();
						logger.trace("doConnect: scanner created");
					}
				}
			}
			
			SingleShotConnection conn = new SingleShotConnection(appContext, macAddress, scanner, requireBonding, this, mtuRequested.get());
			
			// Reassign a new connection object to the connection reference
			synchronized (lock) {
				connection = conn;
			}
			
			if (firstTry && (autoConnect || bluetoothConnectedToPhone)) {
				conn.directConnect = true;
			}
			conn.connect(delayMillis);
		}
		catch (SecurityException e) {
			String reason = e.getMessage() != null ? e.getMessage() : "unknown error";
			logger.warn("doConnect: terminate connection, unable to access bluetooth due to security exception: {}", reason);
			terminate();
		}
	}
	
	/**
	 * Get the current state of this object
	 * @return Current state of the connection
	 */
	public int getState()
	{
		synchronized (lock) {
			return state;
		}
	}
	
	/**
	 * Notify registered callback of an error during connection.<br/>
	 * <strong>IMPORTANT: this method must not be called unless connection fails</strong>
	 */
	public void notifyDeviceConnectFailed(int connectFailureReason) {
		String failReason;
		switch (connectFailureReason) {
			case 1:
				failReason = "BLUETOOTH_UNAVAILABLE";
				break;
			case 2:
				failReason = "SCAN_FAILED";
				break;
			case 3:
				failReason = "SCAN_TIMEOUT";
				break;
			case 4:
				failReason = "NULL_GATT_HANDLE";
				break;
			case 5:
				failReason = "CONNECT_GATT_TIMEOUT";
				break;
			case 6:
				failReason = "CONNECT_GATT_FAILURE";
				break;
			case 7:
				failReason = "AUTHENTICATION";
				break;
			case 8:
				failReason = "DISCOVER_SERVICE_FAILURE";
				break;
			case 9:
				failReason = "DISCOVER_SERVICE_TIMEOUT";
				break;
			case 10:
				failReason = "REQUEST_MTU_FAILURE";
				break;
			case 11:
				failReason = "PREMATURE_DISCONNECT";
				break;
			case 12:
				failReason = "SYSTEM_BONDING_LOST";
				break;
			case 13:
				failReason = "CREATE_BOND_FAILURE";
				break;
			default:
				throw null;
		}
		logger.error("notifyDeviceConnectFailed: {}", failReason);
		// Notify every registered callback that an error occurred
		for (ConnectionListener callback : callbacks) {
			try {
				callback.onConnectionError(this, connectFailureReason);
			}
			catch (Exception e) {
				logger.warn("notifying callback of 'notifyDeviceConnectFailed'", e);
			}
		} 
	}
	
	/**
	 * Disconnect the current connection, if any.
	 */
	public void reset() {
		logger.trace("reset");
		
		SingleShotConnection gatt;
		synchronized (lock) {
			gatt = connection;
		}
		if (gatt != null) {
			gatt.disconnect();
		}
	}
	
	/**
	 * Update the {@link #appMtuRequests} map with this object's {@link #macAddress} to {@link Boolean#TRUE}
	 * and return whether this set operation has been successful or not.
	 * 
	 * @return The result of the MTU request flag for this device. Returns {@code true} if this object
	 * had not requested MTU negotiation before.
	 */
	public boolean setAppMtuRequest() {
		logger.trace("setAppMtuRequest: {}", Boolean.TRUE);
		appMtuRequests.put(macAddress, true);
		// But in this specific object (or instance), we only care about this particular connect
		// session if we have requested for MTU or not.
		return mtuRequested.compareAndSet(false, true);
	}
	
	/**
	 * Terminate the connection, place the object in closed state
	 */
	public void terminate() { 
		SingleShotConnection gatt;
		synchronized (lock) {
			if (state == 4) { return; }
			logger.trace("terminate");
			state = 4;
			gatt = connection;
			connection = null;
		}
		
		if (receiverRegistered) {
			appContext.unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		if (gatt != null) {
			gatt.disconnect();
		}
		
		handlerThread.quit();
	}
	
	/*============================================================================================*/
	
}
