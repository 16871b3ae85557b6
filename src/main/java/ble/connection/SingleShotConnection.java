/*
 * Runs one Bluetooth LE connection attempt to a single device address as a state machine driven by
 * messages on a main-looper Handler. connect() posts a SCANNING or CONNECTING_GATT message, or a
 * FINISHED message when no enabled adapter exists. handleMessage turns the internal codes 1000 to
 * 1006 (link loss, disconnect request, conditional finish, timeouts) into state messages, checks
 * each against canTransitionFrom under stateLock, and then does that state's work, which usually
 * posts the next message or a delayed timeout. The state field is shared across threads under
 * stateLock, finishMessage carries the reason chosen on entering DISCONNECTING to a later link
 * loss, and timeoutTask holds the current watchdog. On FINISHED every resource is released and the
 * result goes to the BleConnection, which may schedule an AutoReconnectTask.
 */
package ble.connection;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import app.dive.util.DispatchRunnable;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.factory.TimerTaskRunner;

import pairing.DispatchingRunnable;

import nfc2.NfcStepFunction;


import app.scan.service.ScanCallbackHolder;

import device.connect.DeviceConnection;
import device.connect.DeviceConnectionManager;

import app.util5.GeneralUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Drives one connection attempt through the ConnectionState states. Each transition runs on the
 * main looper via handleMessage. connect() is accepted only from NOT_STARTED, and FINISHED tears
 * everything down, so an instance is not reused.
 */
public final class SingleShotConnection implements Handler.Callback
{
    /**
     * Scan timeout used once the phone has been running for a while.
     */
    public static final long SCAN_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(5);

    /**
     * UUID of service containing service changed characteristic.
     */
    public static final UUID GENERIC_ATTRIBUTE_SERVICE =
            UUID.fromString("00001801-0000-1000-8000-00805F9B34FB");
    
    /**
     * UUID of service changed characteristic.
     */
    public static final UUID SERVICE_CHANGED_CHARACTERISTIC =
            UUID.fromString("00002A05-0000-1000-8000-00805F9B34FB");

    // INSTANCE VARIABLES ------------------------------------------------------

    // IMMUTABLE
    public final String macAddress;
    /**
     * The application context, so this object keeps no Activity alive while receivers and the scan
     * PendingIntent are registered against it.
     */
    public final Context context;
    public final Logger logger;
    /**
     * Bound to the main looper with this object as its callback, so every transition and side
     * effect below runs one at a time on the main thread.
     */
    public final Handler handler;
    public final BluetoothLeScanner scanner;
    /**
     * Null unless bonding is listened for; registered in connect() and unregistered on FINISHED.
     */
    public final ScanReceiver bondStateReceiver;
    /**
     * Passed to connectGatt as the GATT callback; it holds the BluetoothGatt handle in an
     * AtomicReference that CONNECTING_GATT fills and the other states read.
     */
    public final GattConnection gattManager;
    public final boolean autoConnect;
    public final BleConnection connectionManager;

    // NON-CONCURRENT
    public ScanCallbackHolder scanCallback;
    /**
     * Created and registered on entering SCANNING; FINISHED unregisters it when it is non-null.
     */
    public ScanReceiver scanReceiver;
    /**
     * Set when a scan starts; stopScan stops the scan with it and then clears it.
     */
    public PendingIntent scanPendingIntent;

    // CONCURRENT
    public final AtomicReference<Message> finishMessage = new AtomicReference<Message>();
    /**
     * A zero-length array used purely as a monitor for reads and writes of state.
     */
    public final byte[] stateLock = new byte[0];
    /**
     * Runs the connection watchdog off the main thread; FINISHED cancels it, and a cancelled Timer
     * cannot schedule new tasks.
     */
    public final Timer timer = new Timer();

    // GUARDED by stateLock
    public ConnectionState state = ConnectionState.NOT_STARTED;
    
    /**
     * The most recent watchdog task; installing a new one cancels the one it replaces, and any
     * timeout message cancels it.
     */
    public final AtomicReference<TimerTask> timeoutTask = new AtomicReference<TimerTask>(null);

    /**
     * false unless assigned from outside; connect() turns it into arg1 of CONNECTING_GATT, and
     * FINISHED reads it to count direct-connect timeouts.
     */
    public boolean directConnect;

    // INITIALIZATION ----------------------------------------------------------

    public SingleShotConnection(Context context, String macAddress, BluetoothLeScanner scanner, boolean listenForDeviceBonding,
                         BleConnection connectionManager, boolean autoConnect)
    {
        /*
         * Validate the input.
         */
        if (context == null) throw new IllegalArgumentException("context is null");
        // checkBluetoothAddress accepts only the colon-separated form with uppercase hex digits,
        // so a lowercase address is rejected here.
        if (TextUtils.isEmpty(macAddress) ||
            !BluetoothAdapter.checkBluetoothAddress(macAddress)) throw new IllegalArgumentException("macAddress is invalid");

        /*
         * Initialize data.
         */
        this.context = context.getApplicationContext();
        this.macAddress = macAddress;
        this.scanner = scanner;
        this.connectionManager = connectionManager;
        this.autoConnect = autoConnect;
        // The callback receives this connection, so GATT events can feed messages back into the
        // same handler.
        this.gattManager = new GattConnection(macAddress, new GattCallback(this));
        this.logger = LoggerFactory.getLogger(GeneralUtils.describeObject("", "SingleShotConnection", macAddress, -1L, this));
        // Created before any message can be sent, because connect() and disconnect() post to it
        // right away.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.bondStateReceiver = listenForDeviceBonding ? new ScanReceiver(this, 1) : null;
    }

    /**
     * Maps the Bluetooth GATT status to a human-readable string.
     */
    public static String describeStatus(int status)
    {
        // Maps the HCI range through a table and a few GATT codes by name, then appends the
        // decimal value. For example, 0x85 gives "Error (133)" and 0x86 gives "Unknown (134)".
        String statusString;
        // Codes 0 to 0x40 index hciErrorNames, so that array needs at least 0x41 entries; negative
        // codes fall through to the switch and give "Unknown".
        if ((status >= 0) && (status < 0x41)) {
            statusString = HciErrors.hciErrorNames[status];
        } else {
            switch (status) {
                case 0x80: statusString = "No Resources"; break;
                case 0x81: statusString = "Internal Error"; break;
                case 0x82: statusString = "Wrong State"; break;
                case 0x83: statusString = "DB Full"; break;
                case 0x84: statusString = "Busy"; break;
                case 0x85: statusString = "Error"; break;
                case 0x87: statusString = "Illegal Parameter"; break;
                case 0x89: statusString = "Auth Fail"; break;
                default: statusString = "Unknown";
            }
        }
        statusString += " (" + status + ")";
        return statusString;
    }

    /**
     * The start message is delayed by delay_ms. The instance must still be in NOT_STARTED, or an
     * IllegalStateException is thrown.
     */
    public final void connect(long delay_ms)
    {
        if (delay_ms < 0) throw new IllegalArgumentException("delay is negative");

        // The state stays NOT_STARTED until the delayed start message is handled. Checking for a
        // pending SCANNING or CONNECTING_GATT message (what holds the state ordinal) also rejects
        // a second call made during the delay.
        boolean started = false;
        ConnectionState currentState;
        synchronized (stateLock) {
            currentState = state;
        }
        if ((currentState == ConnectionState.NOT_STARTED) &&
            !(handler.hasMessages(ConnectionState.SCANNING.ordinal())) &&
            !(handler.hasMessages(ConnectionState.CONNECTING_GATT.ordinal()))) {
            started = true;
        }
        if (!started) throw new IllegalStateException("connection is already started");
        logger.info("connection requested");

        /*
         * Make sure the required BroadcastReceivers are registered.
         */
        if (null != bondStateReceiver) {
            // Registered as exported because ACTION_BOND_STATE_CHANGED is broadcast by the system,
            // not by this app.
            IntentFilter bondFilter = new IntentFilter();
            bondFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            context.registerReceiver(bondStateReceiver, bondFilter, Context.RECEIVER_EXPORTED);
        }

        /*
         * Now do the initial work to get the link created. This either starts
         * scanning for the device or begins connecting to it.
         */
        BluetoothAdapter adapter;
        BluetoothManager manager;
        // Prefers the adapter from BluetoothManager and falls back to the default adapter when the
        // service is missing.
        manager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            adapter = manager.getAdapter();
        } else {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if ((adapter != null) && (adapter.isEnabled())) {
            Message startMessage;
            // With a scanner the attempt begins by scanning. Without one it connects straight to
            // the address through getRemoteDevice, with arg1 set to 1 when directConnect is set.
            if (scanner != null) {
                startMessage = ConnectionState.SCANNING.toMessage(0, null);
            } else {
                BluetoothDevice device = adapter.getRemoteDevice(macAddress);
                int arg1 = (directConnect) ? 1 : 0;
                startMessage = ConnectionState.CONNECTING_GATT.toMessage(arg1, device);
            }
            handler.sendMessageDelayed(startMessage, delay_ms);
        } else {
            // Even this failure goes through the handler, so FINISHED cleanup and reporting to the
            // manager run on the main thread as in every other case.
            logger.error("connection failed, no BluetoothAdapter available");
            Message msg =
                ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.BLUETOOTH_UNAVAILABLE);
            handler.sendMessage(msg);
        }
    }

    /**
     * Attempts to clear the internal Bluetooth cache by calling BluetoothGatt.refresh(),
     * which is hidden.
     */
    public final boolean refreshCache()
    {
        // Calls the hidden refresh() method through reflection. The result is false when there is
        // no GATT handle or when the lookup or call throws; the exception is logged.
        GattConnection gattManager = this.gattManager;
        BluetoothGatt gatt = (BluetoothGatt)gattManager.gatt.get();
        boolean refreshed = false;
        if (gatt != null) {
            try {
                Method refresh = gatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    refreshed = (Boolean)refresh.invoke(gatt);
                }
            } catch (Exception e) {
                gattManager.logger.warn("Failed to refresh device cache: {}", e.getMessage());
            }
        }
        return refreshed;
    }

    /**
     * Stops a running scan and clears the scan fields. It is safe to repeat, because the fields
     * are nulled whether or not a stop was attempted.
     */
    public final void stopScan()
    {
        Logger l = logger;

        /*
         * Stop the scan if one was started.
         */
        if ((scanner != null) && (BluetoothAdapter.getDefaultAdapter().isEnabled())) {
            try {
                if (scanPendingIntent != null) {
                    scanner.stopScan(scanPendingIntent);
                }
            } catch (NullPointerException npe) {
                l.warn("suppressing NPE from Android stack", npe);
            } catch (Exception e) {
                l.warn("suppressing exception from Android stack", e);
            }
        }
        scanPendingIntent = null;
        scanCallback = null;
    }

    public final void disconnect()
    {
        logger.info("connection terminated");
        // disconnect request
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1001));
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        Logger l = logger;
        // A snapshot used to turn internal codes into transitions; the transition itself is
        // checked again against the live state under the lock further down.
        ConnectionState currentState;
        synchronized (stateLock) {
            currentState = state;
        }

        /*
         * Internal messages are turned into a transition message, or into null when no
         * transition takes place. Any other message already names its target state.
         */
        switch (message.what) {
            // A disconnect this object started has a saved finishMessage, which is reused.
            // Otherwise the reason follows from the state, and arg1 carries the status, so a drop
            // while AVAILABLE with status 8 finishes as DISCONNECTED with status 8.
            case 1000: { // link lost, arg1 holds the GATT status
                Message tmp = finishMessage.get();
                // if a reason has been set for the closing of this connection, use it
                if (tmp != null) {
                    message = tmp;
                } else {
                    ConnectFailureReason exitCondition;
                    switch (currentState) {
                        case WAITING_FOR_BOND:
                            exitCondition = ConnectFailureReason.CREATE_BOND_NOT_FINISHED;
                            break;
                        case AVAILABLE:
                            exitCondition = ConnectFailureReason.DISCONNECTED;
                            break;
                        default:
                            exitCondition = ConnectFailureReason.PREMATURE_DISCONNECT;
                    }
                    message = ConnectionState.FINISHED.toMessage(message.arg1, exitCondition);
                }
                break;
            }
            // A repeated request while already DISCONNECTING is dropped, so the saved finish
            // reason is not overwritten.
            case 1001: { // disconnect requested
                if (currentState == ConnectionState.DISCONNECTING) {
                    message = null;
                    break;
                }
                ConnectionState newState = ConnectionState.DISCONNECTING;
                ConnectFailureReason exitCondition = ConnectFailureReason.MANUAL_TERMINATION;
                // States that DISCONNECTING may follow go through it, all others finish directly.
                if (ConnectionState.DISCONNECTING.previousStates.contains(currentState)) {
                    if (currentState == ConnectionState.AVAILABLE) {
                        exitCondition = ConnectFailureReason.DISCONNECTED;
                    }
                } else {
                    newState = ConnectionState.FINISHED;
                }
                message = newState.toMessage(0, exitCondition);
                break;
            }
            // Applies a deferred failure only if the state has not changed since it was posted. An
            // arg1 outside the ordinal range gives null, which never equals currentState, so the
            // message is dropped.
            case 1002: { // finish with the reason in obj if still in the state given by arg1
                int ordinal = message.arg1;
                ConnectionState stateToVerify;
                if ((ordinal >= 0) && (ordinal < ConnectionState.values().length)) {
                    stateToVerify = ConnectionState.values()[ordinal];
                } else {
                    stateToVerify = null;
                }
                if (currentState == stateToVerify) {
                    message = ConnectionState.FINISHED.toMessage(0, message.obj);
                } else {
                    message = null;
                }
                break;
            }
            case 1003: // scan timeout
            case 1004: // connect timeout
            case 1005: // service discovery timeout
            case 1006: { // bond timeout
                // The watchdog is cancelled for any of the four timeouts, even one that is then
                // dropped as stale below.
                TimerTask ref = timeoutTask.get();
                if (ref != null) {
                    ref.cancel();
                }
                ConnectionState timeoutState;
                // Scan and connect timeouts finish directly. Discovery and bond timeouts go
                // through DISCONNECTING, because a GATT link already exists in those states and
                // must be taken down first.
                switch (message.what) {
                    case 1004:
                        timeoutState = ConnectionState.CONNECTING_GATT;
                        message =
                                ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.CONNECT_GATT_TIMEOUT);
                        break;
                    case 1005:
                        timeoutState = ConnectionState.DISCOVERING_SERVICES;
                        message = ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.DISCOVER_SERVICES_TIMEOUT);
                        break;
                    case 1006:
                        timeoutState = ConnectionState.WAITING_FOR_BOND;
                        message = ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.CREATE_BOND_TIMEOUT);
                        break;
                    case 1003:
                        timeoutState = ConnectionState.SCANNING;
                        message = ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.SCAN_TIMEOUT);
                        break;
                    default:
                        timeoutState = null;
                }

                // a timeout only applies while still in the state it was set for
                if (currentState != timeoutState) {
                    message = null;
                }
                break;
            }
        }
        // At this point, message.what must be an ConnectionState ordinal. A value that matches
        // neither a state nor an internal code (1000 to 1006) is returned as unhandled. The
        // internal codes must therefore stay outside the range of state ordinals.
        if (message != null) {
            int ordinal = message.what;
            ConnectionState proposedState;
            if ((ordinal >= 0) && (ordinal < ConnectionState.values().length)) {
                proposedState = ConnectionState.values()[ordinal];
            } else {
                proposedState = null;
            }

            // Returning false lets the Handler pass the message to its own handleMessage, as the
            // Handler.Callback contract defines.
            if (proposedState == null) {
                return false;
            }

            synchronized (stateLock) {
                // A disallowed transition is logged and consumed by returning true, so none of
                // that state's work runs.
                if (!proposedState.canTransitionFrom(state)) {
                    l.warn("ignoring transition {} to {}", state, proposedState);
                    return true;
                }
                l.trace("transition {} to {}", state, proposedState);
                // The state is stored before the side effects below, so any message they post is
                // checked against the new state.
                state = proposedState;
            }

            switch (proposedState) {
                case SCANNING: {
                    String macAddress = this.macAddress;
                    Context context = this.context;
                    
                    /*
                     * Create the scan settings object that will determine how the Android stack
                     * acts while it performs the scan. We also set a timeout for the operation
                     * to ensure we eventually stop scanning.
                     */
                    ScanSettings.Builder scanBuilder = new ScanSettings.Builder();
                    
                    // The default is 90 s. Within 120 s of boot the scan runs in balanced mode
                    // with that timeout, and later in low-power mode for SCAN_DURATION_MILLIS. For
                    // example, an uptime of 60 000 ms gives balanced mode and 90 000 ms.
                    long scanTimeout = 90000;
                    
                    // SystemClock.elapsedRealtime() is number of milliseconds since boot
                    // if the phone was just restarted, use a balanced scan with a shorter timeout
                    if (SystemClock.elapsedRealtime() < 120000) {
                        scanBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                        l.info("startScan after phone restart on Android 8+");
                    } else {
                        scanBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                        scanTimeout = SCAN_DURATION_MILLIS;
                    }

                    // receives scan failures
                    scanCallback = new ScanCallbackHolder(this, 1);

                    try {
                        scanReceiver = new ScanReceiver(this, 0);
                        IntentFilter bondFilter = new IntentFilter();
                        bondFilter.addAction("com.garmin.device.ble.SingleShotConnection.SCAN_RESULT");
                        // Not exported; the only sender expected is this app's own scan
                        // PendingIntent, whose intent is limited to this package.
                        ContextCompat.registerReceiver(context, scanReceiver, bondFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                        // scan results are delivered to scanReceiver through a PendingIntent
                        List<ScanFilter> list = Collections.emptyList();
                        String actionName = "com.garmin.device.ble.SingleShotConnection.SCAN_RESULT";
                        Intent intent = new Intent();
                        intent.setAction(actionName);
                        intent.putExtra("com.garmin.device.ble.SingleShotConnection.MAC_ADDRESS", macAddress);
                        // The result broadcast is limited to this app's package.
                        intent.setPackage(context.getPackageName());
                        // From API 31 a PendingIntent must state its mutability. FLAG_MUTABLE lets
                        // the system add the scan results to the intent's extras.
                        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 31) {
                            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                        }
                        // The request code is the address hash, so a new attempt for the same
                        // address reuses and updates its PendingIntent through
                        // FLAG_UPDATE_CURRENT, while other addresses usually get separate ones.
                        scanPendingIntent = PendingIntent.getBroadcast(context, macAddress.hashCode(), intent, flag);

                        l.debug("starting scan with BroadcastReceiver for Android {}", sdkInt);
                        ScanSettings scanSettings = scanBuilder.build();
                        // A non-zero return is reported through onScanFailed, and the scan timeout
                        // is still posted. Thrown exceptions report code 3 and break before any
                        // timeout is posted.
                        int errorCode = scanner.startScan(list, scanSettings, scanPendingIntent);
                        if (errorCode != 0) {
                            l.warn("startScan() returned error: {}", errorCode);
                            scanCallback.onScanFailed(errorCode);
                        }
                    }
                    catch (NullPointerException e) {
                        l.warn("suppressing NPE from Android stack", e);
                        scanCallback.onScanFailed(3);
                        break;
                    }
                    catch (Exception e) {
                        l.warn("suppressing exception from Android stack", e);
                        scanCallback.onScanFailed(3);
                        break;
                    }
                    // scan timeout
                    handler.sendEmptyMessageDelayed(1003, scanTimeout);
                    break;
                }
                case CONNECTING_GATT: {
                    // The connect timeout is 90 s for a background connection and 30 s for a
                    // direct one.
                    long timeout = 90000;
                    BluetoothDevice device = (BluetoothDevice)message.obj;
                    int arg1 = message.arg1;
                    boolean directConnect = arg1 != 0;
                    Logger l2 = logger;
                    GattConnection gattManager = this.gattManager;
                    Context context = this.context;
                    Handler handler = this.handler;
                    BluetoothGatt gatt;
                    
                    try {
                        // connectGatt's autoConnect flag is the inverse of directConnect, and
                        // TRANSPORT_LE keeps dual-mode devices from being reached over classic
                        // transport.
                        gatt = device.connectGatt(context, !directConnect, gattManager, BluetoothDevice.TRANSPORT_LE);
                    } catch (NullPointerException npe) {
                        l2.error("connectGatt() threw NullPointerException", npe);
                        Message statusMessage =
                            ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.CONNECT_GATT_NPE);
                        handler.sendMessage(statusMessage);
                        break;
                    }
                    
                    if (gatt != null) {
                        // Installs the handle only if none is stored yet; if one is already
                        // present the loop throws rather than overwrite it.
                        while (!gattManager.gatt.compareAndSet(null, gatt)) {
                            if (gattManager.gatt.get() != null) { throw new IllegalStateException("gatt is already set."); }
                        }
                        gattManager.connected.set(true);
                        // connect timeout
                        int timeOutMessage = 1004;
                        if (directConnect) {
                            timeout = 30000;
                        }
                        handler.sendEmptyMessageDelayed(timeOutMessage, timeout);
                        
                        // watchdog for the connection attempt
                        final TimerTask tt = new TimerTaskRunner(this, 12);
                        timer.schedule(tt, 120000);
                        
                        TimerTask refReplaced = timeoutTask.getAndSet(tt);
                        if (null != refReplaced) refReplaced.cancel();
                    } else {
                        // A null handle cannot be used, so the attempt finishes with
                        // NULL_GATT_HANDLE.
                        l2.error("connectGatt() received null GATT handle");
                        Message statusMessage =
                            ConnectionState.FINISHED.toMessage(0, ConnectFailureReason.NULL_GATT_HANDLE);
                        handler.sendMessage(statusMessage);
                    }
                    
                    break;
                }
                case WAITING_FOR_BOND: {
                    // createBond() is an asynchronous call.
                    // This API will send BluetoothDevice.ACTION_BOND_STATE_CHANGED to registered receivers
                    BluetoothDevice device = (BluetoothDevice)message.obj;
                    // A bond is started only when the device is not bonded. If it is already
                    // bonding or bonded, nothing is posted from here and no bond timeout is set.
                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                        if (device.createBond()) {
                            // bond timeout
                            handler.sendEmptyMessageDelayed(1006, 45000);
                        } else {
                            Message bondFailed =
                                ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.CREATE_BOND_FAILURE);
                            handler.sendMessage(bondFailed);
                        }
                    }
                    break;
                }
                case DISCOVERING_SERVICES: {
                    BluetoothGatt gatt = (BluetoothGatt)gattManager.gatt.get();
                    Handler h = handler;
                    // A missing handle or a refused discovery request goes to DISCONNECTING, since
                    // a link exists. Otherwise a 15 s discovery timeout (1005) is set.
                    if ((gatt == null) || (!gatt.discoverServices())) {
                        Message statusMessage =
                            ConnectionState.DISCONNECTING.toMessage(0, ConnectFailureReason.DISCOVER_SERVICES_FAILURE);
                        h.sendMessage(statusMessage);
                    } else {
                        // service discovery timeout
                        h.sendEmptyMessageDelayed(1005, 15000);
                    }
                    break;
                }
                case AVAILABLE: {
                    final DispatchingRunnable discoverRunner =
                        new DispatchingRunnable(this, 11);
                    GattConnection gattManager = this.gattManager;
                    UUID service = GENERIC_ATTRIBUTE_SERVICE;
                    // Subscribes to the service-changed characteristic when the generic attribute
                    // service has it, and otherwise starts from an already-completed future. Both
                    // paths then chain into NfcStepFunction and ConnectionReadyCallback on the
                    // direct executor, which runs on whichever thread completes the future.
                    List<UUID> chars = gattManager.getCharacteristics(service);
                    final ListenableFuture subscribeResult;
                    UUID serviceChangedChar = SERVICE_CHANGED_CHARACTERISTIC;
                    if (chars.contains(serviceChangedChar)) {
                        l.info("subscribing to service changed characteristic");
                        subscribeResult =
                            gattManager.setCharacteristicNotification(service, serviceChangedChar, true);
                    } else {
                        subscribeResult = com.google.common.util.concurrent.Futures.immediateVoidFuture();
                    }
                    NfcStepFunction nfcStepFunction = new NfcStepFunction(this, 2);
                    ListenableFuture result = com.google.common.util.concurrent.Futures.transformAsync(subscribeResult, nfcStepFunction, MoreExecutors.directExecutor());
                    ConnectionReadyCallback readyCallback = new ConnectionReadyCallback(this, discoverRunner);
                    result.addListener(new DispatchRunnable(0, result, readyCallback), MoreExecutors.directExecutor());
                    break;
                }
                case DISCONNECTING: {
                    // Save the finish message; it is used once the link goes down.
                    ConnectFailureReason condition = (ConnectFailureReason)message.obj;
                    int status = message.arg1;
                    Message finishMsg = ConnectionState.FINISHED.toMessage(status, condition);
                    finishMessage.set(finishMsg);

                    GattConnection gattManager = this.gattManager;
                    // cleanup() runs before disconnect(), and exceptions from disconnect() are
                    // logged so the finish below is still scheduled.
                    gattManager.cleanup();
                    BluetoothGatt gatt = (BluetoothGatt)gattManager.gatt.get();
                    if (gatt != null) {
                        try {
                            gatt.disconnect();
                        } catch (Exception e) {
                            gattManager.logger.warn("Suppressing NPE in BT stack.", e);
                        }
                    }
                    // A copy is sent because the saved finishMsg may later be sent through the
                    // link-loss path, and a Message cannot be queued twice.
                    Message delayedFinish = new Message();
                    delayedFinish.copyFrom(finishMsg);
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    Handler h = handler;
                    // while Bluetooth is on, give the disconnect callback time to arrive
                    if ((defaultAdapter != null) && (defaultAdapter.isEnabled())) {
                        h.sendMessageDelayed(delayedFinish, 1500);
                    } else {
                        h.sendMessage(delayedFinish);
                    }
                    break;
                }
                case FINISHED: {
                    ConnectFailureReason reason = (ConnectFailureReason)message.obj;
                    int status = message.arg1;

                    // Teardown stops the scan, unregisters receivers, closes GATT, clears every
                    // pending handler message and cancels the timer, so no stale timeout can run
                    // after FINISHED.
                    stopScan();
                    if (null != bondStateReceiver) context.unregisterReceiver(bondStateReceiver);
                    if (null != scanReceiver) context.unregisterReceiver(scanReceiver);
                    l.trace("connection finished: {}; status = {}", reason, describeStatus(status));
                    gattManager.close();
                    handler.removeCallbacksAndMessages(null);
                    timer.cancel();

                    /*
                     * Report the result to the connection manager, which decides whether to reconnect.
                     */
                    BleConnection manager = connectionManager;
                    SingleShotConnection connection;
                    boolean closed;
                    // Under manager.lock, a manager.state of 4 means closed: there is no reconnect
                    // and callbacks are cleared. Any other value is replaced with 2.
                    synchronized (manager.lock) {
                        manager.logger.trace("onConnectionFinished");
                        connection = manager.connection;
                        if (manager.state == 4) {
                            closed = true;
                        } else {
                            manager.state = 2;
                            closed = false;
                        }
                    }
                    // One automatic retry follows a premature disconnect with status 133, after
                    // 450 to 699 ms. retryCount then becomes 1, so a second 133 in a row takes the
                    // normal path, which resets the count at 631.
                    if (!closed && (reason == ConnectFailureReason.PREMATURE_DISCONNECT) && (status == 133)
                            && (manager.retryCount == 0)) {
                        manager.logger.trace("onConnectionFinished: automatic reconnect after 133 disconnect status");
                        manager.retryCount++;
                        manager.handler.postDelayed(new AutoReconnectTask(manager, false, false), manager.random.nextInt(250) + 450);
                        break;
                    }
                    manager.retryCount = 0;
                    // Each callback is treated as a DeviceConnectionManager and told about the
                    // disconnect if it has an entry for this address. A failure, cast errors
                    // included, is logged per callback so the rest are still notified.
                    if (reason == ConnectFailureReason.DISCONNECTED) {
                        manager.logger.trace("notifyDeviceDisconnected: sending status {} to {} callbacks",
                                describeStatus(status), manager.callbacks.size());
                        for (ConnectionListener callback : manager.callbacks) {
                            try {
                                DeviceConnectionManager registry = (DeviceConnectionManager)callback;
                                String address = manager.macAddress;
                                DeviceConnection entry;
                                synchronized (registry.connections) {
                                    entry = registry.connections.get(address);
                                }
                                if (entry != null) {
                                    entry.callback.onConnectionStateChanged(address, status, entry.connectionType);
                                }
                            } catch (Exception e) {
                                manager.logger.warn("notifying callback of 'notifyDeviceDisconnected'", e);
                            }
                        }
                    }
                    if (closed) {
                        manager.callbacks.clear();
                        break;
                    }
                    int failureCode;
                    // Failure codes are keyed by enum ordinal, so reordering ConnectFailureReason
                    // changes what is reported. For example, ordinals 3 and 5 both give 4,
                    // ordinals 16 to 18 give 0 and are not reported, and any other ordinal throws.
                    switch (reason.ordinal()) {
                        case 0:
                            failureCode = 1;
                            break;
                        case 1:
                            failureCode = 2;
                            break;
                        case 2:
                            failureCode = 3;
                            break;
                        case 3:
                        case 5:
                            failureCode = 4;
                            break;
                        case 4:
                            failureCode = 5;
                            break;
                        case 6:
                            failureCode = 6;
                            break;
                        case 7:
                            failureCode = 13;
                            break;
                        case 8:
                        case 9:
                            failureCode = 7;
                            break;
                        case 10:
                        case 12:
                        case 13:
                            failureCode = 8;
                            break;
                        case 11:
                            failureCode = 9;
                            break;
                        case 14:
                            failureCode = 10;
                            break;
                        case 15:
                            failureCode = 11;
                            break;
                        case 16:
                        case 17:
                        case 18:
                            failureCode = 0;
                            break;
                        default:
                            throw new IllegalStateException("unhandled exitCondition type: " + reason);
                    }
                    if (failureCode != 0) {
                        manager.notifyDeviceConnectFailed(failureCode);
                    }
                    // With auto-reconnect off the manager is terminated and no reconnect is
                    // scheduled.
                    if (!manager.autoReconnect.get()) {
                        manager.logger.trace("onConnectionFinished: automatic reconnection disabled, aborting reconnect");
                        manager.terminate();
                        break;
                    }
                    boolean useDirectConnect;
                    // Consecutive direct-connect timeouts are counted; at the third,
                    // reconnectCount goes from 2 to 3 and the reconnect falls back to a background
                    // connection. Any other reason resets the count and uses a direct connect.
                    if ((reason == ConnectFailureReason.CONNECT_GATT_TIMEOUT) && connection.directConnect) {
                        if (++manager.reconnectCount >= 3) {
                            manager.logger.trace("onConnectionFinished: too many direct connect timeouts, forcing auto connection");
                            useDirectConnect = false;
                        } else {
                            useDirectConnect = true;
                        }
                    } else {
                        manager.reconnectCount = 0;
                        useDirectConnect = true;
                    }
                    // Scanning again is skipped only after SCAN_FAILED; the reconnect is then
                    // posted with a random delay of 450 to 699 ms.
                    boolean scanAgain = reason != ConnectFailureReason.SCAN_FAILED;
                    manager.handler.postDelayed(new AutoReconnectTask(manager, useDirectConnect, scanAgain),
                            manager.random.nextInt(250) + 450);
                    break;
                }
                default:
                    throw new IllegalStateException("invalid transition to " + proposedState);
            }
        }
        return true;
    }
}
