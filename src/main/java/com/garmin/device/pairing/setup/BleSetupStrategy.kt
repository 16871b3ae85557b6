/*
 * Runs a BLE device setup as an ordered queue of pairing operations and routes connectivity events
 * to whichever operation is running. initialize must run first, because every lateinit field read
 * by the create* factories and the flow handlers is set there. startDeviceSetup builds the list
 * through createSetupOperations, wraps it in an OperationQueue, registers this object for
 * connectivity callbacks, submits every operation to the queue's executor and releases the first
 * one. cancel posts coordinator tasks, unregisters callbacks and cancels the queue, and
 * onActivityStart rebuilds the setup only when that queue reports it was cancelled. Subclasses
 * change the flow by overriding the open factories and addOperation.
 */
package com.garmin.device.pairing.setup

import android.content.Context
import android.content.Intent
import analytics.AnalyticsDelegate
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener
import app.connection.DisconnectionEvent
import app.coroutines3.OperationQueue
import app.coroutines3.PairingResultCallback
import app.coroutines3.QueuedOperationRunner
import app.devicesetup.pairing.PairingTaskRunnable
import app.devicesetup.pairing.BlePairingStateListener
import org.slf4j.LoggerFactory
import callbacks.PairingMilestoneListener as DeviceSetupListener
import callbacks.PairingDelegateBase
import util.MathUtil
import com.garmin.android.gfdi.AuthRegistry
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.initializer.PairingConnectivityCallback
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import pairing.CheckFirmwareUpdateOperation
import pairing.CheckRegistrationOperation
import pairing.ConfigurePermissionsOperation
import pairing.DeviceDtoOperation
import pairing.DeviceResetOperation
import pairing.FirstSyncOperation
import pairing.HandshakeOperation
import pairing.PairingOperation
import pairing.RegisterOperation
import pairing.RetrieveDeviceXmlOperation
import pairing.SaveDeviceToDbOperation
import pairing.UpdateConnectionInfoOperation
import pairing2.PairingErrorType
import java.util.concurrent.atomic.AtomicBoolean

open class BleSetupStrategy : DeviceSetupInitializer, PairingConnectivityCallback {
    /**
     * The untyped overload casts to PairingDelegateBase, so any other argument type throws
     * ClassCastException.
     */
    override fun onActivityStart(o: Any) {
        onActivityStart(o as PairingDelegateBase)
    }

    protected lateinit var mContext: Context
    lateinit var mPairingState: PairingState
    protected lateinit var mDbDelegate: PairingDatabaseDelegate
    lateinit var mDelegate: PairingDelegateBase
    protected lateinit var mServerDelegate: PairingServerDelegate
    var analyticsDelegate: AnalyticsDelegate? = null
    @JvmField
    protected var mDeviceSetupListener: DeviceSetupListener? = null
    /**
     * Null until startDeviceSetup runs, and replaced by a new queue on every start, so the
     * handlers below always read the latest queue.
     */
    private var mOperationQueue: OperationQueue? = null

    /**
     * startDeviceSetup checks this flag and will not build a new queue once it is true.
     */
    internal val mIsComplete = AtomicBoolean()
    internal var mRetries = 0

    internal val mLogger = LoggerFactory.getLogger("PAIR#BleSetupStrategy")
    private var mBroadcastReceiverGlobalRegistered: Boolean = false
    /**
     * Holds the BleSetupFlowCallback created in startDeviceSetup, which is also the queue
     * listener; handleConnectingFailureBadBluetoothState casts it back to report failures.
     */
    private var mCompletion: PairingResultCallback? = null

    /**
     * Restarts the device setup with the given delegate if the previous
     * operation queue was cancelled.
     */
    fun onActivityStart(mDelegate: PairingDelegateBase) {
        // Throws if this is called before startDeviceSetup has created a queue.
        val operationQueue = mOperationQueue!!
        val wasCancelled = synchronized(operationQueue.lock) {
            operationQueue.cancelled
        }
        if (wasCancelled) {
            mLogger.debug("onActivityStart()")
            // The delegate is swapped before restarting because the rebuilt operations are created
            // with mDelegate.
            this.mDelegate = mDelegate
            startDeviceSetup()
        }
    }

    /**
     * Returns the current operation being performed based on the OperationQueue position
     */
    private fun currentOperation(): PairingOperation? {
        // Before any setup has started there is no queue, so every event handler that relies on
        // this does nothing.
        val operationQueue = mOperationQueue ?: return null
        synchronized(operationQueue.lock) {
            val index = operationQueue.currentIndex
            // Int.MAX_VALUE marks that no operation is running
            if (index != Int.MAX_VALUE) {
                // The index and the list lookup share one lock, so the index cannot move between
                // reading it and using it.
                return operationQueue.operations[index] as PairingOperation?
            }
        }
        return null
    }

    /**
     * Reports listener event 7, cancels with device notification, then fails the completion
     * callback with BAD_BLUETOOTH tagged by the failure code's name.
     */
    private fun handleConnectingFailureBadBluetoothState(tag: String) {
        mLogger.debug(".handleConnectingFailureBadBluetoothState()")

        mDeviceSetupListener?.onPairingEvent(7)
        // Cancelling comes before onFailure, so the queue and coordinators are already stopped
        // when the failure is reported.
        cancel(true)

        // When setup never started, mCompletion is null and no failure is delivered.
        mCompletion?.also {
            val e = PairingException(
                null,
                PairingErrorType.BAD_BLUETOOTH,
                tag
            )
            (it as BleSetupFlowCallback).onFailure(e)
        }
    }

    private fun registerCallbacks() {
        // Registration happens only while the user is in the pairing flow, but unregisterCallbacks
        // removes the callback unconditionally.
        if (PairingInitializer.dataCallback.isUserInPairingFlow) {
            PairingInitializer.adapter.addConnectivityCallback(this)
        }
    }

    internal fun unregisterCallbacks() {
        PairingInitializer.adapter.removeConnectivityCallback(this)
    }

    /**
     * Null operations are dropped and a null list is ignored; overriding this lets a subclass
     * filter or wrap every step of createSetupOperations.
     */
    open fun addOperation(list: MutableList<PairingOperation?>?, operation: PairingOperation?) {
        operation?.also {
            list?.add(it)
        }
    }

    /**
     * All three lookups read the same coordinator property, so the three tasks go to one handler
     * in the order 2, 0, 1. If no queue exists yet, only these tasks and the unregistering take
     * place.
     */
    final override fun cancel(notifyDevice: Boolean) {
        // mDelegate must implement BlePairingStateListener, otherwise this cast throws.
        val handshakeCoordinator = (mDelegate as BlePairingStateListener).coordinator
        handshakeCoordinator.handler.post(PairingTaskRunnable(handshakeCoordinator, 2))
        val pairingCoordinator = (mDelegate as BlePairingStateListener).coordinator
        pairingCoordinator.handler.post(PairingTaskRunnable(pairingCoordinator, 0))
        val connectionCoordinator = (mDelegate as BlePairingStateListener).coordinator
        connectionCoordinator.handler.post(PairingTaskRunnable(connectionCoordinator, 1))

        unregisterCallbacks()
        mOperationQueue?.also { operationQueue ->
            operationQueue.cancel()
            val cancelled = synchronized(operationQueue.lock) {
                operationQueue.cancelled
            }
            // The device is disconnected only when the queue confirms the cancellation and the
            // caller asked for it; onActivityStop passes false, while onCancelFlow and the
            // bad-Bluetooth path pass true.
            if (cancelled && notifyDevice) {
                PairingOperation.disconnectAndNotify(mPairingState, mDeviceSetupListener)
            }
        }
    }

    open fun createCheckFirmwareOperation(): PairingOperation? {
        return CheckFirmwareUpdateOperation(
            mContext,
            mPairingState,
            mDeviceSetupListener,
            "CheckFirmwareOperation"
        )
    }

    open fun createCheckRegistrationOperation(): PairingOperation? {
        return CheckRegistrationOperation(
            mPairingState,
            mContext,
            mDeviceSetupListener,
            mDelegate
        )
    }

    open fun createConfigurePermissionsOperation(): PairingOperation? {
        return ConfigurePermissionsOperation(
            mContext,
            mPairingState,
            mDeviceSetupListener,
            "ConfigurePermissionsOperation"
        ).also {
            // Options are copied from the operation's own pairingState after construction.
            it.options = it.pairingState.options
        }
    }

    open fun createFirstSyncOperation(): PairingOperation? {
        return FirstSyncOperation(mContext, mPairingState, mDeviceSetupListener, mDelegate, mDbDelegate)
    }

    open fun createHandshakeOperation(): PairingOperation? {
        return HandshakeOperation(mPairingState, mContext, mDeviceSetupListener, mDelegate)
    }

    /**
     * Although deprecated, this is still what the default createRegisterOperations returns.
     */
    @Deprecated("")
    open fun createRegisterOperation(): PairingOperation? {
        return RegisterOperation(mContext, mPairingState, mDeviceSetupListener, mDbDelegate)
    }

    open fun createRegisterOperations(): List<PairingOperation?> {
        // createSetupOperations adds each entry through addOperation, so null entries are dropped
        // the same way.
        return listOf(createRegisterOperation())
    }

    open fun createResetOperation(): PairingOperation? {
        return DeviceResetOperation(mContext, mPairingState, mDeviceSetupListener, mDelegate, 0)
    }

    open fun createRetrieveDeviceXmlOperation(): PairingOperation? {
        return RetrieveDeviceXmlOperation(
            mContext,
            mPairingState,
            mDeviceSetupListener,
            mDbDelegate
        )
    }

    open fun createSaveDeviceToDbOperation(): PairingOperation? {
        return SaveDeviceToDbOperation(
            mContext,
            mPairingState,
            mDeviceSetupListener,
            mDbDelegate
        )
    }

    /**
     * Creates the List of PairingOperations for the setup flow
     * @return List of PairingOperations
     */
    open fun createSetupOperations(): MutableList<PairingOperation?> {
        // Example: with tracker option 1, no factory reset, firmware check 0, sync option 1 and no
        // in-app setup, the order is Handshake, DeviceDto, CheckRegistration,
        // ConfigurePermissions, RetrieveDeviceXml, Register, UpdateConnectionInfo, SaveDeviceToDb,
        // CheckFirmware, FirstSync. With in-app setup required, the UpdateConnectionInfo and
        // SaveDeviceToDb pair moves to the end.
        val list = mutableListOf<PairingOperation?>()
        addOperation(list, createHandshakeOperation())
        addOperation(
            list,
            DeviceDtoOperation(
                mContext,
                mPairingState,
                mDeviceSetupListener,
                mServerDelegate
            )
        )

        // A registration check runs for tracker option 1 or for devices that support factory
        // reset; the reset itself only for the latter.
        if (mPairingState.options.mPrimaryActivityTrackerOption == 1 ||
            mPairingState.options.mSupportsFactoryReset
        ) {
            addOperation(list, createCheckRegistrationOperation())
        }
        if (mPairingState.options.mSupportsFactoryReset) {
            addOperation(list, createResetOperation())
        }

        addOperation(list, createConfigurePermissionsOperation())
        addOperation(list, createRetrieveDeviceXmlOperation())

        // Operations to register the device
        createRegisterOperations().forEach { addOperation(list, it) }

        // This branch and the one after the sync test opposite results of requiresInAppSetup,
        // placing the connection-info and database pair either before the firmware check or after
        // the first sync.
        if (!mPairingState.options.requiresInAppSetup()) {
            addOperation(list, createUpdateBtConnectionInfoOperation())
            addOperation(list, createSaveDeviceToDbOperation())
        }

        // A firmware check option of 3 skips the firmware check
        if (mPairingState.options.mFirmwareCheck != 3) {
            addOperation(list, createCheckFirmwareOperation())
        }
        // First sync is queued only for sync option 1.
        if (mPairingState.options.mSyncOption == 1) {
            addOperation(list, createFirstSyncOperation())
        }

        if (mPairingState.options.requiresInAppSetup()) {
            addOperation(list, createUpdateBtConnectionInfoOperation())
            addOperation(list, createSaveDeviceToDbOperation())
        }

        return list
    }



    open fun createUpdateBtConnectionInfoOperation(): PairingOperation? {
        return UpdateConnectionInfoOperation(
            mContext,
            mPairingState,
            mDeviceSetupListener,
            "UpdateBtConnectionInfoOperation"
        )
    }

    /**
     * Handles a request for a passkey to pair with the device
     */
    fun handlePairingPasskeyRequired(intent: Intent) {
        // A passkey request that arrives before setup has started starts it first, so
        // currentOperation has a queue to read.
        if (mOperationQueue == null) {
            startDeviceSetup()
        }

        val currentOperation = currentOperation()
        // Only a running HandshakeOperation handles the passkey; during any other operation the
        // request is ignored.
        if (currentOperation is HandshakeOperation) {
            var rdAntID =
                intent.getLongExtra("com.garmin.device.pairingEXTRA_REMOTE_DEVICE_ANT_ID", -1)
            // The extra defaults to -1, so only a positive ANT ID replaces the stored one and a
            // missing extra keeps the old value.
            if (rdAntID > 0) {
                mPairingState.antId = rdAntID
            }
            val rdMac = mPairingState.macAddress
            if (rdMac == null) {
                mLogger.warn("handlePairingPasskeyRequired: Missing macAddress")
                return
            }

            // -1 is passed as the passkey.
            currentOperation.onPasskeyRequired(rdMac, -1)
        }
    }

    /**
     * Initializes the strategy before the device setup starts
     */
    final override fun initialize(
        pairingState: PairingState,
        context: Context,
        deviceSetupListener: DeviceSetupListener?,
        delegate: PairingDelegateBase
    ) {
        // Must run before startDeviceSetup and the create* factories, since they read these
        // lateinit fields.
        mPairingState = pairingState
        mContext = context
        mDeviceSetupListener = deviceSetupListener
        mDelegate = delegate
        mDbDelegate = PairingInitializer.databaseDelegate
        mServerDelegate = PairingInitializer.serverDelegate
        analyticsDelegate = PairingInitializer.analyticsDelegate
    }

    fun onActivityStop() {
        mLogger.debug("onActivityStop()")
        // Cancels without disconnecting the device; the queue is left cancelled, so a later
        // onActivityStart restarts the setup.
        cancel(false)
    }

    /**
     * Cancels the pairing flow and tells the device that pairing was aborted.
     */
    open fun onCancelFlow() {
        mLogger.warn("***** BLE PAIRING CANCEL ***** " + mPairingState.macAddress)
        mLogger.debug(
            "  >> .onCancelFlow() - sending milestone PAIRING CANCELED to device."
        )
        // Throws if macAddress is null; the device is told the pairing was aborted before it is
        // disconnected.
        PairingInitializer.adapter.sendPairingFailed(
            mPairingState.macAddress!!,
            PairingErrorType.ABORTED,
            null
        )

        mLogger.debug(
            "  >> .onCancelFlow() - calling disconnect device, asking GDI to forget the invitation."
        )
        PairingOperation.disconnectAndNotify(mPairingState, mDeviceSetupListener)
        cancel(true)
    }

    open fun onCompleteFlow() {
        // The completion milestone is sent to the device only when no setup listener is attached.
        if (mDeviceSetupListener == null) {
            mLogger.debug(
                ".onCompleteFlow() -- sending milestone PAIRING FINISHED SUCCESS to device."
            )
            PairingInitializer.adapter.sendPairingComplete(mPairingState.macAddress!!)
        }

        // Announce the newly paired device.
        MathUtil.sendBroadcast(
                PairingInitializer.dataCallback.appContext,
                "com.garmin.device.sharing.management.ACTION_NEW_DEVICE_PAIRED",
                mPairingState.deviceUnitID,
                mPairingState.deviceProductNbr?.toIntOrNull()
            )
    }

    override fun onDeviceAuthenticated(
        mac: String,
        authenticated: ByteArray,
        version: ByteArray,
        signature: ByteArray
    ) {
        mLogger.debug("onDeviceAuthenticated: $mac")
        val currentOp = currentOperation()
        // Authentication results reach the current operation only if it implements
        // AuthRegistry.Callback; otherwise they are dropped.
        if (currentOp is AuthRegistry.Callback) {
            (currentOp as AuthRegistry.Callback).onDeviceAuthenticated(mac, authenticated, version, signature)
        }
    }

    override fun onDeviceConnected(event: ConnectionEvent) {
        mLogger.debug(event.toString())
        val currentOp = currentOperation()
        if (currentOp is DeviceConnectionListener) {
            (currentOp as DeviceConnectionListener).onDeviceConnected(event)
        }
    }

    override fun onDeviceConnectingFailure(event: ConnectionFailureEvent) {
        mLogger.debug(event.toString())
        val failureCode = event.failureCode
        // Ordinals 2, 3 and 6 end the whole setup; every other failure goes to the current
        // operation only if it is a DeviceConnectionListener.
        when (failureCode.ordinal) {
            // Failures caused by the Bluetooth state end the setup
            2, 3, 6 -> {
                handleConnectingFailureBadBluetoothState(failureCode.toString())
            }

            else -> {
                val currentOp = currentOperation()
                if (currentOp is DeviceConnectionListener) {
                    (currentOp as DeviceConnectionListener).onDeviceConnectingFailure(event)
                }
            }
        }
    }

    override fun onDeviceDisconnected(event: DisconnectionEvent) {
        mLogger.debug(event.toString())
        // Every PairingOperation receives disconnects, so no type check is needed here.
        currentOperation()?.onDeviceDisconnected(event)
    }

    /**
     * Handles failure events that occur during the Operations
     * @param e the failure that ended the flow
     */
    open fun onFailFlow(e: PairingException) {
        mLogger.error("***** BLE PAIRING FAILURE ***** " + mPairingState.macAddress, e)

        // The failure is sent to the device for every failure type; only afterwards is the
        // disconnect decided.
        PairingInitializer.adapter.sendPairingFailed(
            mPairingState.macAddress!!, e.pairingFailure, e.detail
        )

        val deviceInfo = mPairingState.deviceInfo
        // Example: ordinal 9 always disconnects, while ordinal 2 disconnects unless the device
        // info lists configuration flag 90; a null deviceInfo also disconnects. No listener is
        // passed to disconnectAndNotify here.
        when (e.pairingFailure.ordinal) {
            2, 11 -> {
                // Devices with configuration flag 90 stay connected
                if (!(deviceInfo != null && deviceInfo.configurationFlags.contains(90))) {
                    PairingOperation.disconnectAndNotify(mPairingState, null)
                }
            }

            9, 16, 17 -> {
                PairingOperation.disconnectAndNotify(mPairingState, null)
            }

            12, 13 -> {
                PairingOperation.disconnectAndNotify(mPairingState, null)
            }

            else -> {
                // No disconnect needed for other failures
            }
        }
    }

    override fun onPasskeyRequired(mac: String, passkey: Int) {
        mLogger.debug("onPasskeyRequired: $mac")
        val currentOp = currentOperation()
        if (currentOp is AuthRegistry.Callback) {
            (currentOp as AuthRegistry.Callback).onPasskeyRequired(mac, passkey)
        }
    }


    /**
     *  Starts the BLE device setup by building the operation queue
     *  and running its operations.
     */
    final override fun startDeviceSetup() {
        // A successful setup cannot be restarted, even by onActivityStart or a passkey request.
        if (mIsComplete.get()) {
            mLogger.warn("Attempting to call startDeviceSetup after successful completion")
            return  // Do not start a new pairing after successful setup.
        }

        mLogger.info("***** BLE PAIRING START ***** " + mPairingState.macAddress)

        // Create a new operation queue; every operation is submitted to the queue's
        // executor and the first one is released to start.
        mOperationQueue = OperationQueue(createSetupOperations())

        // Register events for callbacks.
        registerCallbacks()

        // The callback becomes both mCompletion and the queue listener before any operation is
        // submitted, so the first operation's outcome already reaches it.
        BleSetupFlowCallback(this).also {
            mCompletion = it
            val operationQueue = mOperationQueue!!
            operationQueue.listener = it
            // Each operation gets a runner carrying its index; afterwards the first operation's
            // coroutineContext is completed with true to release it, which needs a non-empty list
            // from createSetupOperations.
            var index = 0
            while (index < operationQueue.operations.size) {
                val operation = operationQueue.operations[index] as PairingOperation
                operationQueue.executor.submit(QueuedOperationRunner(operationQueue, operation, index))
                index++
            }
            (operationQueue.operations[0] as PairingOperation).coroutineContext.complete(true)
        }
    }

    companion object {
        private const val TAG = "PAIR#BleSetupStrategy"

        /**
         * Maximum number of times we'll retry for a given connect/disconnect bounce event.
         */
        @JvmField
        var MAX_DISCONNECT_AUTO_RETRIES: Int = 1


    }
}
