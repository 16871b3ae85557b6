/*
 * Shows one device record as a row in the devices list and keeps its trailing sync button in step
 * with the device. setDevice binds the title, info text and image, and sets the click that opens
 * DeviceActivity. It then refreshes the connection state and starts observing. The connection
 * state, refreshed by broadcasts and on attach, is combined with the device's sync states and unit
 * lock flow to decide whether the sync button shows. Every coroutine runs in a Main-dispatched
 * supervisor scope that detach cancels and attach recreates, which relaunches a cancelled image
 * load and restarts the observation.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.app.Activity
import app.util.formatJoinedMessage
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.devicebroadcast.DeviceBroadcastRegistry
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import app.galmerel.DiveGdiProxy
import app.settings.binding.SettingsItemBinding
import app.util6.isSensorFamily
import app.devicesync2.DeviceSyncManager
import app.valmerel.TankPodNameCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.dive.adapter.SoftwareUpdateUtil
import views.setVisible

/**
 * The view for rows in the devices list.
 */
class DeviceRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** What the trailing image of the row shows. */
    enum class ImageState {
        Sync,
        Help
    }

    internal val binding: SettingsItemBinding
    /**
     * Starts false; null and false both hide the sync button, since the combine in
     * observeSoftwareUpdates only accepts true.
     */
    private val connectedState = MutableStateFlow<Boolean?>(false)

    /**
     * Renames the generated setter so it doesn't share the JVM signature of
     * setDevice(DeviceRecord), as nullability is erased. Assigning this property alone leaves
     * mSoftwareObservable unset, so observeSoftwareUpdates would throw; rows are bound through
     * setDevice.
     */
    @set:JvmName("setDeviceProperty")
    var device: DeviceRecord? = null
    /**
     * The image load for the bound record; it is replaced on each setDevice and relaunched on
     * attach when it ends up cancelled.
     */
    private var deviceJob: Job? = null

    /**
     * Assigned only in setDevice, together with device, so the null check on device in
     * observeSoftwareUpdates also guards this lateinit.
     */
    private lateinit var mSoftwareObservable: StateFlow<*>
    private var softwareJob: Job? = null

    var delegate: DeviceCallbacks? = null
    /**
     * Replaced on each attach, because launches in a cancelled scope start out cancelled.
     */
    private var scope: CoroutineScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main)
    val spinnerAnimation: Animation =
        AnimationUtils.loadAnimation(context, R.anim.spinning_animation).apply { repeatCount = Animation.INFINITE }
    /**
     * Any broadcast from the device registry just re-reads the handshake state; the intent itself
     * is not inspected.
     */
    private val connectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshConnectionState()
        }
    }

    /**
     * Fires on the transmitter-list action registered in onAttachedToWindow, so the tank pod name
     * in the info line is looked up again.
     */
    private val transmitterListReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            bindDeviceInfo()
        }
    }

    private val mImageButton: AppCompatImageButton get() = binding.deviceItemImageButton

    /**
     * True only when the product number matches a supported device in the sensor family; a null
     * device or an unknown product gives false.
     */
    private val mShowSoftwareUpdates: Boolean
        get() = SupportedDevices.findSupportedDevice(device?.productNumber)?.isSensorFamily() ?: false

    private val mSoftwareUpdateProgress: ProgressBar get() = binding.softwareUpdateProgress

    private val mStatusView: TextView get() = binding.deviceItemStatus

    private val mUpdateCountTextView: StyledTextView get() = binding.deviceItemUpdateCountTextView

    init {
        // Inflates the item layout into this view; the button and update count start hidden until
        // an image state arrives.
        binding = SettingsItemBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        background = ContextCompat.getDrawable(context, R.drawable.item_background)

        mImageButton.setVisible(false)
        mUpdateCountTextView.setVisible(false)
        SoftwareUpdateUtil.bindUpdateCount(mUpdateCountTextView)
    }

    /**
     * Cancels any earlier collector so a row has only one at a time. combine emits whenever the
     * sync states, connection or unit lock emit, but only the connection flag and
     * mShowSoftwareUpdates decide the value. A sensor-family device whose handshake completed
     * gives Sync; anything else gives null, which hides the progress, button and count. Example:
     * connectedState going from false to true on a sensor device emits Sync and shows the sync
     * icon.
     */
    fun observeSoftwareUpdates() {
        val device = device ?: return

        softwareJob?.cancel()
        val imageStates = combine(
            DeviceSyncManager.combineSyncStates(scope, device.macAddress),
            connectedState,
            mSoftwareObservable
        ) { _, connected, _ ->
            if (mShowSoftwareUpdates && connected == true) DeviceRowView.ImageState.Sync else null
        }
        softwareJob = scope.launch {
            imageStates.collect { state ->
                if (state == null) {
                    mSoftwareUpdateProgress.setVisible(false)
                    mImageButton.setVisible(false)
                    mUpdateCountTextView.setVisible(false)
                } else {
                    applyImageState(state)
                }
            }
        }
    }

    fun bindDeviceInfo() {
        val device = device ?: return

        // Joins the ANT id with any cached tank pod name for this unit; the view is hidden when
        // the result is blank or only whitespace.
        val tankPodName = TankPodNameCache.findTankPodName(device.unitID)
        binding.deviceInfo.text = formatJoinedMessage(context, device.antId, tankPodName)
        binding.deviceInfo.also {
            val shouldShow = !it.text.isBlank()
            it.setVisible(shouldShow)
        }
    }

    fun refreshConnectionState() {
        val device = device ?: return
        // StateFlow emits only when the value changes, so repeated broadcasts carrying the same
        // handshake state don't re-run the combine.
        val connected = DiveGdiProxy.isDeviceHandshakeCompleted(device.macAddress)
        connectedState.value = connected
    }

    /**
     * Picks the icon, content description and click listener for the state; a null state leaves
     * the button untouched.
     */
    private fun applyImageState(state: DeviceRowView.ImageState?) {
        if (state == null) {
            return
        }

        mImageButton.apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    when (state) {
                        DeviceRowView.ImageState.Sync -> R.drawable.ic_sync
                        DeviceRowView.ImageState.Help -> R.drawable.ic_help
                    }
                )
            )
            contentDescription = when (state) {
                DeviceRowView.ImageState.Sync -> context.getString(R.string.RTU_STRING_SYNC)
                DeviceRowView.ImageState.Help -> context.getString(R.string.RTU_LABEL_SOFTWARE_UPDATE_UPDATES_AVAILABLE)
            }
            when (state) {
                // The sync coroutine runs in the row's scope, so detaching the row cancels it.
                DeviceRowView.ImageState.Sync -> setOnClickListener {
                    scope.launch { SyncStartCoroutine() }
                }
                // Help explains in a dialog how the device connects.
                DeviceRowView.ImageState.Help -> setOnClickListener(DeviceClickListener(0, this@DeviceRowView, mImageButton))
            }
            setVisible(true)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The scope from the last detach is cancelled, so a fresh one is needed before anything
        // below launches.
        scope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Main)

        // An image load cancelled by detach, or launched while detached, is started again here.
        val currentDevice = device
        // A job that was never launched is null and is skipped here; only a cancelled job is
        // relaunched, with the row's current record.
        if (currentDevice != null && deviceJob?.isCancelled == true) {
            deviceJob = scope.launch {
                DeviceImageLoadJob(currentDevice)
            }
        }

        // Both receivers registered here are unregistered in onDetachedFromWindow, so attach and
        // detach must stay paired.
        DeviceBroadcastRegistry.registerReceiver2(connectionReceiver)
        val filter = IntentFilter()
        filter.addAction("TransmitterSettingsUtil_actionListUpdated")
        LocalBroadcastManager.getInstance(DiveApp.appContext).registerReceiver(transmitterListReceiver, filter)
        // Picks up connection changes missed while detached, then restarts the collector in the
        // new scope.
        refreshConnectionState()
        observeSoftwareUpdates()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Undoes both registrations made in onAttachedToWindow.
        DeviceBroadcastRegistry.unregisterReceiver2(connectionReceiver)
        LocalBroadcastManager.getInstance(DiveApp.appContext).unregisterReceiver(transmitterListReceiver)

        // Scope will cancel all jobs in it
        scope.cancel()
    }

    /**
     * Sets device and its unit lock flow before anything reads them; the observation at the end
     * needs both. Cancelling the previous image load keeps a rebound row from showing the earlier
     * record's image. When this is called while detached, the new launch comes out cancelled and
     * onAttachedToWindow starts it again.
     */
    fun setDevice(device: DeviceRecord) {
        this.device = device
        mSoftwareObservable = SoftwareUpdateUtil.getUnitLock(device.unitID).asStateFlow()

        bindDeviceInfo()

        binding.deviceItemTitleTextView.text = device.productDisplayName

        deviceJob?.cancel()
        deviceJob = scope.launch {
            DeviceImageLoadJob(device)
        }

        // The clicked row opens DeviceActivity with this record as the extra, through the devices
        // screen's settings launcher, whose callback handles a removed primary device's result.
        setOnClickListener { v: View ->
            (delegate as? DevicesActivity)?.settingsLauncher?.launch(
              Intent(context, DeviceActivity::class.java)
                .putExtra("DeviceRecordKey", device)
            )
        }

        refreshConnectionState()
        observeSoftwareUpdates()
    }
}
