package com.garmin.device.ble;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import core.device.logging.LogHelper;
import core.device.ble.gatt.Connection;
import core.device.ble.gatt.GattSession;
import core.device.ble.gatt.GattStatusNames;
import core.device.ble.gatt.ScanCallbackAdapter;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Performs a single BLE connection attempt which ends with the device either connected and available or not.
 */
public final class SingleShotConnection implements Handler.Callback {
	private static final String SCAN_RESULT_ACTION = "com.garmin.device.ble.SingleShotConnection.SCAN_RESULT";
	private static final String SCAN_RESULT_ID_EXTRA = "com.garmin.device.ble.SingleShotConnection.MAC_ADDRESS";
	public static final UUID GATT_SERVICE_UUID = UUID.fromString("00001801-0000-1000-8000-00805F9B34FB");
	public static final UUID SERVICE_CHANGED_UUID = UUID.fromString("00002A05-0000-1000-8000-00805F9B34FB");
	public static final long SCAN_TIMEOUT = TimeUnit.MINUTES.toMillis(5);

	public final Context appContext;
	public final q0.e.b_2 log;
	public final Connection connectionOwner;
	public final GattSession gattSession;
	public final String macAddress;
	public final BluetoothLeScanner scanner;
	public final BondStateReceiver bondReceiver;
	public ScanResultReceiver scanReceiver;
	public final AtomicReference<Message> pendingMessage = new AtomicReference<>();
	public final Handler handler;
	public final Object lock = new byte[0];
	public boolean directConnect;
	public State state;
	public ScanCallback scanCallback;
	@RequiresApi(Build.VERSION_CODES.O) public PendingIntent scanPendingIntent;

	public SingleShotConnection(Context context, String macAddress, BluetoothLeScanner scanner, boolean bondNeeded, Connection connection) {
		if (context == null) {
			throw new IllegalArgumentException("context is null");
		}

		// checkBluetoothAddress accepts only the "XX:XX:XX:XX:XX:XX" form with uppercase hex.
		if (TextUtils.isEmpty(macAddress) || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			throw new IllegalArgumentException("macAddress is invalid");
		}

		this.state = State.NOT_STARTED;
		this.appContext = context.getApplicationContext();
		this.macAddress = macAddress;
		this.scanner = scanner;
		this.connectionOwner = connection;
		this.gattSession = new GattSession(macAddress, new GattCallback());
		this.log = q0.e.c.d(LogHelper.createTag("SingleShotConnection", this, macAddress));
		// Every transition runs on the main looper, while GATT and broadcast callbacks only post
		// messages to it.
		this.handler = new Handler(Looper.getMainLooper(), this);
		this.bondReceiver = bondNeeded ? new BondStateReceiver() : null;
	}

	/**
	 * On API 26+ a PendingIntent scan takes precedence over the callback. Exceptions from the
	 * stack are logged and swallowed.
	 */
	public final void stopScan() {
		if (scanner != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (scanPendingIntent != null) {
						scanner.stopScan(scanPendingIntent);
					} else if (scanCallback != null) {
						scanner.stopScan(scanCallback);
					}
				} else if (scanCallback != null) {
					scanner.stopScan(scanCallback);
				}
			} catch (NullPointerException e) {
				log.h("Suppressing NPE from Android stack", e);
			} catch (Exception e) {
				log.h("Suppressing exception from Android stack", e);
			}
		}
		// The fields are cleared even when Bluetooth is off, so ScanResultReceiver ignores any
		// later broadcast.
		scanPendingIntent = null;
		scanCallback = null;
	}

	public void terminate() {
		log.x("Connection terminated");
		// Posted at the front of the queue so the termination overtakes transitions that are
		// already queued.
		handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_ID_MANUAL_TERMINATION));
	}


	@Override
	public boolean handleMessage(Message msg) {
		State currentState;
		synchronized (lock) {
			currentState = state;
		}

		Message transitionMessage = null;
		switch (msg.what) {
			// Handle a disconnection event from the GATT.
			case MSG_ID_GATT_DISCONNECTED: {
				// Once DISCONNECTING has stored its finish message, the GATT disconnect reports
				// that exit condition rather than one derived from the current state. Its status
				// in arg1 is not used here.
				final Message pendingMsg = pendingMessage.get();
				if (pendingMsg != null) {
					// If we have a pending message (disconnect done early), send it instead of raw msg
					transitionMessage = pendingMsg;
				} else {
					ExitCondition reason;
					switch (currentState) {
						case WAITING_FOR_BOND:
							reason = ExitCondition.CREATE_BOND_NOT_FINISHED;
							break;
						case AVAILABLE:
							reason = ExitCondition.DISCONNECTED;
							break;
						default:
							reason = ExitCondition.PREMATURE_DISCONNECT;
							break;
					}
					// arg1 carries the GATT status from onConnectionStateChange, so FINISHED can
					// log it and check for status 133.
					transitionMessage = State.FINISHED.createMessageWithArg(reason, msg.arg1);
				}
				break;
			}

			// Handle scan being terminated manually.
			case MSG_ID_MANUAL_TERMINATION: {
				// A termination that arrives while already disconnecting is ignored. Otherwise any
				// state that still has a GATT link disconnects first, and AVAILABLE reports
				// DISCONNECTED so listeners get onEvent. NOT_STARTED, SCANNING and CONNECTING_GATT
				// finish at once. If the state is already FINISHED, the FINISHED transition is
				// rejected.
				if (currentState != State.DISCONNECTING) {
					final ExitCondition reason;
					if (State.DISCONNECTING.canTransitionFrom(currentState)) {
						if (currentState == State.AVAILABLE) {
							reason = ExitCondition.DISCONNECTED;
						} else {
							reason = ExitCondition.MANUAL_TERMINATION;
						}
						transitionMessage = State.DISCONNECTING.createMessageWithObject(reason);
					} else {
						reason = ExitCondition.MANUAL_TERMINATION;
						transitionMessage = State.FINISHED.createMessageWithObject(reason);
					}
				}
				break;
			}

			// Handle termination due to an error condition
			case MSG_ID_ERROR_TERMINATION: {
				final State[] states = State.values();
				final State errorState = msg.arg1 >= 0 && msg.arg1 < states.length ? states[msg.arg1] : null;
				// arg1 holds the ordinal of the state the error belongs to. The error applies only
				// if the connection is still in that state, so a stale error from an earlier step
				// is ignored.
				if (currentState == errorState) {
					transitionMessage = State.FINISHED.createMessageWithObject(msg.obj);
				}
				break;
			}

			// Handle timeout conditions (basically failures that do not represent an error return code).
			case MSG_ID_SCAN_TIMEOUT:
			case MSG_ID_CONNECT_GATT_TIMEOUT:
			case MSG_ID_DISCOVER_SERVICES_TIMEOUT:
			case MSG_ID_CREATE_BOND_TIMEOUT:
				final State timeoutState;
				final ExitCondition reason;
				final State destinationState;
				switch (msg.what) {
					case MSG_ID_SCAN_TIMEOUT:
						timeoutState = State.SCANNING;
						reason = ExitCondition.SCAN_TIMEOUT;
						destinationState = State.FINISHED;
						break;
					case MSG_ID_CONNECT_GATT_TIMEOUT:
						timeoutState = State.CONNECTING_GATT;
						reason = ExitCondition.CONNECT_GATT_TIMEOUT;
						destinationState = State.FINISHED;
						break;
					case MSG_ID_DISCOVER_SERVICES_TIMEOUT:
						timeoutState = State.DISCOVERING_SERVICES;
						reason = ExitCondition.DISCOVER_SERVICES_TIMEOUT;
						destinationState = State.DISCONNECTING;
						break;
					default: // MSG_ID_CREATE_BOND_TIMEOUT
						timeoutState = State.WAITING_FOR_BOND;
						reason = ExitCondition.CREATE_BOND_TIMEOUT;
						destinationState = State.DISCONNECTING;
						break;
				}
				// Timeouts are not always cancelled in time, so one that arrives after its state
				// has been left is dropped here. Scan and connect timeouts finish directly. Bond
				// and discovery timeouts go through DISCONNECTING so the GATT is disconnected
				// first.
				if (currentState == timeoutState) {
					transitionMessage = destinationState.createMessageWithObject(reason);
				}
				break;

			// Any other message is itself a state transition message.
			default:
				transitionMessage = msg;
				break;
		}

		if (transitionMessage != null) {
			final State[] states = State.values();
			// Only ids that map to a State ordinal are transitions. Any other id leaves newState
			// null and handleMessage returns false, leaving the message unhandled.
			final State newState = transitionMessage.what >= 0 && transitionMessage.what < states.length
					? states[transitionMessage.what] : null;
			if (newState != null) {
				synchronized (lock) {
					// If the transition is valid, do it. Otherwise drop the message and move on.
					if (newState.canTransitionFrom(state)) {
						log.c("Transition {} to {}", state, newState);
						state = newState;
					} else {
						log.d("Ignoring transition {} to {}", state, newState);
						return true;
					}
				}

				switch (newState) {
					// Send the command to do the initial scan and set the timeout allowing the connection
					// a predetermined amount of time to be established before failure notification.
					case SCANNING: {
						final ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
						ScanFilter scanFilter;
						long scanTimeoutMs = SCAN_TIMEOUT;
						// Within 120000 ms (2 minutes) of boot on API 26+, the scan uses balanced
						// mode and a 90 s timeout. Otherwise it uses low power and SCAN_TIMEOUT,
						// which is 300000 ms.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SystemClock.elapsedRealtime() < 120000L) {
							// Shortly after the phone booted, scan in balanced mode with a shorter timeout.
							scanTimeoutMs = 90000;
							settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
							log.x("startScan post phone restart");
						} else {
							settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
						}

						settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);

						scanFilter = new ScanFilter.Builder().setDeviceAddress(macAddress).build();
						PendingIntent scanPendingIntent = null;

						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							final Intent scanIntent = new Intent();
							scanIntent.setAction(SCAN_RESULT_ACTION);
							scanIntent.setPackage(appContext.getPackageName());
							scanIntent.putExtra(SCAN_RESULT_ID_EXTRA, macAddress);

							// The request code is the address hash, so connections to different
							// addresses get separate PendingIntents for the same action.
							scanPendingIntent = PendingIntent.getBroadcast(appContext, macAddress.hashCode(), scanIntent,
									Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
						}

						scanCallback = new ScanCallbackAdapter(this);

						try {
							if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								// The receiver is registered before startScan so results delivered
								// through the PendingIntent are not missed.
								scanReceiver = new ScanResultReceiver();
								final IntentFilter filter = new IntentFilter();
								filter.addAction(SCAN_RESULT_ACTION);

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
									appContext.registerReceiver(scanReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
								} else {
									appContext.registerReceiver(scanReceiver, filter);
								}

								final int result = scanner.startScan(Collections.singletonList(scanFilter),
										settingsBuilder.build(), scanPendingIntent);

								// A non-zero result is routed through the same onScanFailed path
								// as an asynchronous scan failure.
								if (result != 0) {
									log.m("startScan() returned an error: {}", result);
									scanCallback.onScanFailed(result);
								}

								// The PendingIntent is kept even after a failed start so stopScan
								// can stop it.
								this.scanPendingIntent = scanPendingIntent;
							} else {
								scanner.startScan(Collections.singletonList(scanFilter),
										settingsBuilder.build(), scanCallback);
							}
						} catch (NullPointerException e) {
							log.h("Suppressing NPE from Android stack", e);
							scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
							break;
						} catch (Exception e) {
							log.h("Suppressing exception from Android stack", e);
							scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
							break;
						}

						// The scan timeout is posted only when startScan did not throw, because
						// the exception paths break out earlier.
						handler.sendEmptyMessageDelayed(MSG_ID_SCAN_TIMEOUT, scanTimeoutMs);
						break;
					}

					// Start connecting the GATT. The connection completes asynchronously, so we cannot send
					// a new message here and must wait for the callbacks on the GATT.
					case CONNECTING_GATT: {
						final BluetoothDevice device = (BluetoothDevice) transitionMessage.obj;
						// A non-zero arg1 selects a direct connection (autoConnect false) with a
						// 30 s timeout. Zero uses autoConnect with 90 s. The value held in
						// scanTimeoutMs is the connect timeout.
						final boolean temporaryBond = transitionMessage.arg1 != 0;
						final BluetoothGatt gatt;
						final int scanTimeoutMs;

						if (temporaryBond) {
							scanTimeoutMs = 30000;
						} else {
							scanTimeoutMs = 90000;
						}

						try {
							gatt = device.connectGatt(appContext, !temporaryBond, gattSession, BluetoothDevice.TRANSPORT_LE);
						} catch (NullPointerException e) {
							log.r("connectGatt() threw NullPointerException", e);
							handler.sendMessage(State.FINISHED.createMessageWithObject(ExitCondition.CONNECT_GATT_NPE));
							// Ignore since a message was sent with the error handler condition
							break;
						}

						if (gatt == null) {
							log.b("connectGatt() received null GATT handle!");
							handler.sendMessage(State.FINISHED.createMessageWithObject(ExitCondition.NULL_GATT_HANDLE));
						} else {
							// A session owns at most one BluetoothGatt. A second connect on the
							// same session throws instead of replacing the handle.
							if (!gattSession.gatt.compareAndSet(null, gatt)) {
								throw new IllegalStateException("gatt is already set.");
							}
							gattSession.connectionStarted.set(true);
							handler.sendEmptyMessageDelayed(MSG_ID_CONNECT_GATT_TIMEOUT, scanTimeoutMs);
						}

						break;
					}

					case WAITING_FOR_BOND: {
						final BluetoothDevice device = (BluetoothDevice) transitionMessage.obj;

						// Only start bonding when the device is not bonded and no bonding is in progress.
						if (device.getBondState() != BluetoothDevice.BOND_NONE) {
							break;
						}

						// This is reached only from BOND_NONE. If bonding is already in progress
						// or finished, no timeout is posted and BondStateReceiver drives the next
						// step.
						boolean success = device.createBond();

						if (!success) {
							Message errorMsg = State.DISCONNECTING.createMessageWithObject(ExitCondition.CREATE_BOND_FAILURE);
							handler.sendMessage(errorMsg);
						} else {
							handler.sendEmptyMessageDelayed(MSG_ID_CREATE_BOND_TIMEOUT, 45000);
						}

						break;
					}

					// The discovering services connection state signals that the BLE stack is in
					// a state where we can start requesting services and characteristics to populate
					// the local GATT cache.
					case DISCOVERING_SERVICES: {

						boolean success = false;

						// A missing GATT handle is treated as a failed discovery start.
						final BluetoothGatt gatt = gattSession.gatt.get();
						if (gatt != null) {
							success = gatt.discoverServices();
						}

						if (!success) {
							final Message errorMsg = State.DISCONNECTING.createMessageWithObject(ExitCondition.DISCOVER_SERVICES_FAILURE);
							handler.sendMessage(errorMsg);
						} else {
							// Discovery must report within 15 s; onServicesDiscovered cancels this
							// timeout.
							handler.sendEmptyMessageDelayed(MSG_ID_DISCOVER_SERVICES_TIMEOUT, 15000);
						}

						break;
					}

					// The available connection state represents a situation where a device is fully connected
					// and ready to begin operations.
					case AVAILABLE: {
						// Subscribe to the service changed characteristic only if the device has it.
						final List<UUID> characteristics = gattSession.getCharacteristics(GATT_SERVICE_UUID);
						if (characteristics.contains(SERVICE_CHANGED_UUID)) {
							log.x("Subscribing to service changed characteristic");
							gattSession.setCharacteristicNotification(GATT_SERVICE_UUID, SERVICE_CHANGED_UUID, true);
						}

						log.x("Services discovered. Device is available.");

						// connectionOwner must be a BleConnection; both AVAILABLE and FINISHED
						// cast it.
						BleConnection manager = (BleConnection)connectionOwner;
						manager.scanOnConnect = false;
						synchronized (manager.lock) {
							// If the manager was terminated, listeners are not notified and this
							// instance stays AVAILABLE until a disconnect or termination arrives.
							if (manager.state == BleConnection.State.TERMINATED) {
								// This connection manager has been manually terminated.
								break;
							} else {
								manager.state = BleConnection.State.CONNECTED;
							}
						}

						// At this point we are fully available and ready for use!
						for (BleConnection.BleConnectionListener listener : manager.callbacks) {
							// A failing listener is logged and does not stop the other listeners
							// from being notified.
							try {
								listener.onMessage(manager, gattSession);
							} catch (Exception e) {
								manager.logger.h("Exception notifying callback", e);
							}
						}
						break;
					}

					// Send the disconnection command to the GATT. The connection finishes on the disconnect
					// callback or after a short delay.
					case DISCONNECTING: {
						final ExitCondition exitCondition =  (ExitCondition) transitionMessage.obj;
						final int exitStatus = transitionMessage.arg1;

						// Keep track of the disconnect result and send it when we entirely tear down the connection
						// or if it comes back quickly enough in the callback
						final Message finishMsg = State.FINISHED.createMessageWithArg(exitCondition, exitStatus);
						pendingMessage.set(finishMsg);

						gattSession.prepareDisconnect();

						BluetoothGatt gatt = gattSession.gatt.get();
						if (gatt != null) {
							try {
								gatt.disconnect();
							} catch (NullPointerException e) {
								gattSession.logger.h("Suppressing NPE in BT stack.", e);
							}
						}

						// If a disconnect callback didn't come back within a reasonable amount of
						// time, then shutdown the rest of the stack manually.
						final Message newMsg = new Message();
						// The queued message is a copy, so the instance held in pendingMessage is
						// never the one the Looper recycles after dispatch. Whichever reaches
						// FINISHED first wins, either this copy after 1500 ms or the disconnect
						// callback. FINISHED then removes whatever is still queued.
						newMsg.copyFrom(finishMsg);
						handler.sendMessageDelayed(newMsg, 1500);
						break;
					}

					// Clean up the connection, notify listeners and handle reconnection attempts when needed.
					case FINISHED: {

						final ExitCondition reason = (ExitCondition) transitionMessage.obj;
						final int status = transitionMessage.arg1;

						// The scan is stopped before the receivers are unregistered. Calling
						// unregisterReceiver for a receiver that is not registered throws
						// IllegalArgumentException.
						stopScan();
						if (bondReceiver != null) {
							appContext.unregisterReceiver(bondReceiver);
						}
						if (scanReceiver != null) {
							appContext.unregisterReceiver(scanReceiver);
						}

						log.c("Connection finished: {}; status = {}", reason, describeStatus(status));

						// Clean up the GATT.
						gattSession.close();

						// Clean up handler
						handler.removeCallbacksAndMessages(null);

						// Retry only if the disconnect wasn't explicitly requested
						boolean isTerminated = false;

						final BleConnection manager = (BleConnection)connectionOwner;

						final SingleShotConnection currentConnection;

						synchronized (manager.lock) {
							currentConnection = manager.currentConnection;
							if (manager.state == BleConnection.State.TERMINATED) {
								isTerminated = true;
							} else {
								manager.state = BleConnection.State.CONNECTING;
							}
						}

						// After a 133 disconnection error, try reconnecting once.
						if (!isTerminated && reason == ExitCondition.PREMATURE_DISCONNECT && status == 133 && manager.maxAttempts == 0) {
							// maxAttempts makes this a single retry. It is 0 only before the
							// retry, and every other outcome resets it to 0 below.
							manager.logger.z("Automatic reconnect after 133 disconnect status");
							manager.maxAttempts++;
							manager.startConnection(false, 1000L, false);
							break;
						}

						manager.maxAttempts = 0;

						if (reason == ExitCondition.DISCONNECTED) {
							// Tell the listeners that the device is now disconnected
							for (BleConnection.BleConnectionListener listener : manager.callbacks) {
								try {
									listener.onEvent(manager, status);
								} catch (Exception e) {
									manager.logger.h("Exception notifying callback", e);
								}
							}
						}

						// If the connection has been terminated, there's no sense in reviving it.
						if (isTerminated) {
							// If the instance was terminated manually, it's as good a time as any to
							// clear out the listeners.
							manager.callbacks.clear();
							break;
						}

						final ConnectionFailure failure;
						switch (reason) {
							case BLUETOOTH_UNAVAILABLE:
								failure = ConnectionFailure.BLUETOOTH_UNAVAILABLE;
								break;
							case SCAN_FAILED:
								failure = ConnectionFailure.SCAN_FAILED;
								break;
							case SCAN_TIMEOUT:
								failure = ConnectionFailure.SCAN_TIMEOUT;
								break;
							case NULL_GATT_HANDLE:
							case CONNECT_GATT_NPE:
								failure = ConnectionFailure.NULL_GATT_HANDLE;
								break;
							case CONNECT_GATT_TIMEOUT:
								failure = ConnectionFailure.CONNECT_GATT_TIMEOUT;
								break;
							case BAD_CONNECT_STATUS:
								failure = ConnectionFailure.CONNECT_GATT_FAILURE;
								break;
							case CREATE_BOND_FAILURE:
							case CREATE_BOND_TIMEOUT:
							case CREATE_BOND_NOT_FINISHED:
								failure = ConnectionFailure.AUTHENTICATION;
								break;
							case DISCOVER_SERVICES_FAILURE:
							case BAD_DISCOVER_SERVICES_STATUS:
							case NO_SERVICES:
								failure = ConnectionFailure.DISCOVER_SERVICE_FAILURE;
								break;
							case DISCOVER_SERVICES_TIMEOUT:
								failure = ConnectionFailure.DISCOVER_SERVICE_TIMEOUT;
								break;
							case PREMATURE_DISCONNECT:
								failure = ConnectionFailure.PREMATURE_DISCONNECT;
								break;
							case DISCONNECTED:
							case MANUAL_SCAN_TERMINATION:
							case MANUAL_TERMINATION:
								failure = null;
								break;
							default:
								throw new IllegalStateException("Unhandled exitCondition type: " + reason);
						}

						if (failure != null) {
							manager.notifyFailure(failure);
						}

						// Without a bond the manager is terminated instead of reconnecting.
						if (!manager.bonded.get()) {
							manager.logger.x("Automatic reconnection disabled; aborting reconnect.");
							manager.terminate();
						} else {
							boolean directConnect = true;

							// Only consecutive direct-connect timeouts count. On the third, the
							// next attempt falls back to autoConnect, and any other exit condition
							// resets the count.
							if (reason == ExitCondition.CONNECT_GATT_TIMEOUT && currentConnection.directConnect) {
								if (++manager.attemptCount >= 3) {
									manager.logger.x("Too many direct connect timeouts. Forcing auto connection");
									directConnect = false;
								}
							} else {
								manager.attemptCount = 0;
							}

							// Kick off the connection again after a delay.
							manager.startConnection(directConnect, 1000L, reason != ExitCondition.SCAN_FAILED);
						}

						break;
					}

					default:
						throw new IllegalStateException("Invalid transition to " + newState);
				}

				return true;
			}

			return false;
		}

		return true;
	}

	public static String describeStatus(int status) {
		final String statusString;
		// Statuses outside GattStatusNames.names fall back to this switch, so 133 there yields
		// "Error (133)". Negative or unlisted codes give "Unknown".
		if (status < 0 || status >= GattStatusNames.names.length) {
			switch (status) {
				case 128: statusString = "No Resources"; break;
				case 129: statusString = "Internal Error"; break;
				case 130: statusString = "Wrong State"; break;
				case 131: statusString = "DB Full"; break;
				case 132: statusString = "Busy"; break;
				case 133: statusString = "Error"; break;
				case 135: statusString = "Illegal Parameter"; break;
				case 137: statusString = "Auth Fail"; break;
				default: statusString = "Unknown"; break;
			}
		} else {
			statusString = GattStatusNames.names[status];
		}

		return statusString + " (" + status + ")";
	}

	/**
	 * Returns false when there is no GATT handle or when the reflective call fails for any reason;
	 * the failure is logged, not thrown.
	 */
	public boolean refreshDeviceCache() {
		final BluetoothGatt gatt = this.gattSession.gatt.get();
		boolean refreshed = false;
		if (gatt != null) {
			try {
				// BluetoothGatt.refresh() is hidden, so it is called through reflection.
				final Method refresh = gatt.getClass().getMethod("refresh");
				if (refresh != null) {
					refreshed = (Boolean) refresh.invoke(gatt);
				}
			} catch (Exception e) {
				this.gattSession.logger.m("Failed to refresh device cache: {}", e.getMessage());
			}
		}
		return refreshed;
	}

	public enum State {
		// Placeholder state before the connection attempt starts.
		NOT_STARTED(new State[] {null}),
		/**
		 * SCANNING state represents a "scanning" state. To move from this state the scan timeout must be met
		 * or an explicit callback result must be sent.
		 */
		SCANNING(NOT_STARTED),

		// Transient state. Moves automatically due to OS controlled action
		CONNECTING_GATT(NOT_STARTED, SCANNING),
		// Intermediate state for managing additional authentication. Moves automatically due to OS controlled action.
		WAITING_FOR_BOND(CONNECTING_GATT),

		// Transient state. An operation must complete before this automatically moves.
		DISCOVERING_SERVICES(CONNECTING_GATT, WAITING_FOR_BOND),

		// The available state implies all the caches and configuration supported by this class
		// are ready for user interaction.
		AVAILABLE(DISCOVERING_SERVICES),

		// In the disconnecting state, we are attempting to clean up the GATT and waiting for the
		// callbacks from the GATT to be invoked. Upon confirmation we transition to finished, where
		// cleanup of the connection manager and notification of listeners occurs.
		DISCONNECTING(WAITING_FOR_BOND, DISCOVERING_SERVICES, AVAILABLE),
		FINISHED(new State[] {null}) {
			@Override
			public boolean canTransitionFrom(SingleShotConnection.State state) {
				// FINISHED is reachable from every state except itself. When the disconnect
				// callback and the delayed copy both deliver the finish message, only the first
				// one applies.
				return state != FINISHED;
			}
		};

		private final Set<State> mPrevious;

		/**
		 * A null element, as in NOT_STARTED, lets a state be entered only from a null state. State
		 * starts as NOT_STARTED and is assigned only a new State, so that never happens here.
		 */
		State(final State... previousStates) {
			mPrevious = Collections.unmodifiableSet(
					previousStates == null
							? Collections.<State>emptySet()
							: new HashSet<>(Arrays.asList(previousStates))
			);
		}

		public boolean canTransitionFrom(final State previous) {
			return mPrevious.contains(previous);
		}

		public Message createMessage() {
			return createMessageWithArg(null, 0);
		}

		public Message createMessageWithObject(final Object obj) {
			return createMessageWithArg(obj, 0);
		}

		public Message createMessageWithArg(final Object obj, final int arg) {
			final Message message = Message.obtain();
			// The message id is the state's ordinal, so reordering or inserting State constants
			// changes every transition id. The nine ordinals must stay below the MSG_ID_ values,
			// which start at 1000, or handleMessage would read a transition as a control message.
			message.what = ordinal();
			message.obj = obj;
			message.arg1 = arg;
			return message;
		}
	}

	/**
	 * Reasons a connection attempt ended.
	 */
	public enum ExitCondition {
		/**
		 * Bluetooth was unavailable.
		 */
		BLUETOOTH_UNAVAILABLE,

		/**
		 * Scan failed callback was received from the Android API.
		 */
		SCAN_FAILED,

		/**
		 * The scan reached the timeout period before the device was connected.
		 */

		SCAN_TIMEOUT,

		/**
		 * Handle was null when trying to connect GATT.
		 */
		NULL_GATT_HANDLE,

		/**
		 * Connecting the GATT reached the timeout period.
		 */
		CONNECT_GATT_TIMEOUT,

		/**
		 * {@link NullPointerException} thrown during call to <code>connectGatt()</code>.
		 */
		CONNECT_GATT_NPE,

		/**
		 * The GATT notified with a status that was not {@link BluetoothGatt#GATT_SUCCESS} when trying
		 * to connect the server.
		 */
		BAD_CONNECT_STATUS,

		/**
		 * The manager failed to initiate the bonding with remote device.
		 */
		CREATE_BOND_FAILURE,

		/**
		 * The manager attempted to bond with remote device but timed out without a response.
		 */
		CREATE_BOND_TIMEOUT,

		/**
		 * The connection closed before the bonding completed.
		 */
		CREATE_BOND_NOT_FINISHED,

		/**
		 * The manager failed to initiate the service discovery.
		 */
		DISCOVER_SERVICES_FAILURE,

		/**
		 * The manager attempted to discover services but timed out without a response.
		 */
		DISCOVER_SERVICES_TIMEOUT,


		/**
		 * The GATT notified with a status that was not {@link BluetoothGatt#GATT_SUCCESS} when trying
		 * to discover services.
		 */
		BAD_DISCOVER_SERVICES_STATUS,
		/**
		 * Service discovery completed without any services.
		 */
		NO_SERVICES,

		/**
		 * The connection was closed prematurely, most likely due to a failed connection attempt.
		 */
		PREMATURE_DISCONNECT,

		/**
		 * The connection was closed as expected.
		 */
		DISCONNECTED,
		/**
		 * The scan was cancelled manually.
		 */
		MANUAL_SCAN_TERMINATION,

		/**
		 * The connection was manually terminated.
		 */
		MANUAL_TERMINATION
	}

	@RequiresApi(Build.VERSION_CODES.O)
	public class ScanResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A null callback means the scan has been stopped, and late broadcasts are dropped.
			final ScanCallback scanCallback = SingleShotConnection.this.scanCallback;
			if (scanCallback == null) {
				return;
			}

			// -1 is the default used when no error extra is present.
			final int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, -1);
			if (errorCode != -1) {
				scanCallback.onScanFailed(errorCode);
				return;
			}

			final int callbackType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_FIRST_MATCH);
			final List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);

			// Report the first result that matches this device, if any.
			if (results == null || results.isEmpty()) {
				return;
			}

			// Only the first result with this exact address is reported.
			for (ScanResult result : results) {
				final BluetoothDevice device = result.getDevice();
				if (device.getAddress().equals(macAddress)) {
					scanCallback.onScanResult(callbackType, result);
					return;
				}
			}
		}
	}

	/**
	 * Handles callbacks from the Android OS.
	 */
	public class GattCallback extends BluetoothGattCallback {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status,
												   int newState) {
			Message msg;

			if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				log.l("Device disconnected with status [{}].", describeStatus(status));
				msg = handler.obtainMessage(MSG_ID_GATT_DISCONNECTED, status, 0);
				// Posted at the front so the disconnect is handled before any transition still
				// queued from this connection.
				handler.sendMessageAtFrontOfQueue(msg);
				return;
			}

			// Any non-disconnected state change ends the connect phase, so its timeout is
			// cancelled even when the status is a failure.
			handler.removeMessages(MSG_ID_CONNECT_GATT_TIMEOUT);
			if (status != BluetoothGatt.GATT_SUCCESS) {
				msg = State.FINISHED.createMessageWithArg(ExitCondition.BAD_CONNECT_STATUS, status);
			} else if (bondReceiver != null && gatt.getDevice().getBondState() != BluetoothDevice.BOND_BONDED) {
				// A bond receiver exists only when bonding was requested. In that case an unbonded
				// device must bond before service discovery.
				msg = State.WAITING_FOR_BOND.createMessageWithObject(gatt.getDevice());
			} else {
				log.x("Device connected. Start discover services.");
				msg = State.DISCOVERING_SERVICES.createMessage();
			}
			handler.sendMessage(msg);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			Message msg;

			handler.removeMessages(MSG_ID_DISCOVER_SERVICES_TIMEOUT);
			if (status != BluetoothGatt.GATT_SUCCESS) {
				msg = State.DISCONNECTING.createMessageWithArg(ExitCondition.BAD_DISCOVER_SERVICES_STATUS,
						status);
			} else {
				final List<BluetoothGattService> services = gatt.getServices();
				if (services == null || services.isEmpty()) {
					// No services found: refresh the device cache and disconnect.
					refreshDeviceCache();
					// The device cache is refreshed before disconnecting so the next attempt does
					// not reuse an empty service list.
					msg = State.DISCONNECTING.createMessageWithObject(ExitCondition.NO_SERVICES);
				} else {
					msg = State.AVAILABLE.createMessage();
				}
			}
			handler.sendMessage(msg);
		}
	}

	public class BondStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final BluetoothDevice receivedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (receivedDevice != null && macAddress.equals(receivedDevice.getAddress())) {
				// Any bond state change for this address cancels the bond timeout, not just
				// success. A failed bond then waits for the GATT disconnect, which maps
				// WAITING_FOR_BOND to CREATE_BOND_NOT_FINISHED.
				handler.removeMessages(MSG_ID_CREATE_BOND_TIMEOUT);
				if (receivedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
					// Discover services after bonding done
					handler.sendMessage(State.DISCOVERING_SERVICES.createMessage());
				}
			}
		}
	}
	/**
	 * Control ids start at 1000 to stay clear of State ordinals used as transition ids.
	 */
	private static final int MSG_ID_MANUAL_TERMINATION = 1001;
	private static final int MSG_ID_ERROR_TERMINATION = 1002;

	private static final int MSG_ID_SCAN_TIMEOUT = 1003;
	private static final int MSG_ID_CONNECT_GATT_TIMEOUT = 1004;
	private static final int MSG_ID_DISCOVER_SERVICES_TIMEOUT = 1005;
	private static final int MSG_ID_CREATE_BOND_TIMEOUT = 1006;

	private static final int MSG_ID_GATT_DISCONNECTED = 1000;
}
