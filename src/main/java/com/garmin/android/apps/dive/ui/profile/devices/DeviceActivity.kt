/*
 * Shows a detail screen for one paired device, which arrives as a DeviceRecord in the launching
 * intent. onCreate binds the layout, shows or hides each row and button by the device's
 * capabilities, registers three receivers that onDestroy unregisters, starts a refresh in the view
 * model and collects its status flow. The options menu is built from the device description and
 * from whatever registered-devices response the status flow holds at that moment. Removing the
 * device either uses that cached response at once or starts a collection job, which
 * showRemovalDialog cancels through flowListener. onPause cancels any pending sync and onResume
 * launches runDeviceCoroutine each time.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import snackbar.SnackbarPosition
import app.binding.ScreenVariantsBinding
import app.clicks.ObserverRouter
import app.controls.ControlsHelper
import app.device.GdiClient
import app.devicebroadcast.DeviceBroadcastRegistry
import app.util6.isSensorFamily
import app.valmerel.DeviceSettingsUtil
import app.valmerel.TankPodNameCache
import app.devicesettings.describeDevice
import app.devicesync2.DeviceSyncManager
import app.dive.adapter.SoftwareUpdateUtil
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.util.MenuIcon
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.util.addMenuItem
import app.dive.helpers.DiveAppHelpers
import app.factory.TimerTaskRunner
import app.galmerel.DiveGdiProxy
import app.input.DeviceListItem
import views.setClickAction
import views.ViewVisibility
import livedata.observeData
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConstantMappers
import app.util.formatJoinedMessage
import velnoza.CancelVelnoZaCoroutine
import velnoza.VelnoZaHandler

import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.SupportedDevices
import com.garmin.android.apps.dive.network.gc.dto.RegisteredDevicesDTO
import com.garmin.android.apps.dive.services.Capability
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import com.garmin.android.apps.dive.util.MenuUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeviceActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the "DeviceRecordKey" extra. The getters and menu code below all
     * read it, so they rely on that assignment having happened, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var mDevice: DeviceRecord

    /**
     * Both menu items stay null until onCreateOptionsMenu runs, and requiredMenuItem stays null
     * when describeDevice returns null. updateMenuVisibility uses safe calls, so it can run before
     * the menu exists.
     */
    var fitMenuItem: MenuItem? = null
    var requiredMenuItem: MenuItem? = null
    /**
     * Loaded in onCreate with repeatCount -1, which is Animation.INFINITE, so the rotation runs
     * until clearAnimation stops it.
     */
    lateinit var mSyncRotation: Animation
    /**
     * cancelPendingSync treats null as nothing pending, and sets the field back to null after
     * cancelling.
     */
    var syncTask: TimerTaskRunner? = null
    var removalDialog: ButtonDialog? = null
    var deviceStateFlow: kotlinx.coroutines.flow.StateFlow<*>? = null
    /**
     * Holds the job from collectDevicesCoroutine, started when removal is requested before any
     * response is cached. showRemovalDialog cancels it first.
     */
    var flowListener: Job? = null
    lateinit var mBinding: ScreenVariantsBinding
    lateinit var mOnboardingRowConfig: RowConfig

    /**
     * The three receivers are kept as fields so that the exact instances registered in onCreate
     * can be passed to the matching unregister calls in onDestroy.
     */
    private val connectionListener = DeviceSyncReceiver(this, 2)
    private val bluetoothListener = DeviceSyncReceiver(this, 0)
    private val listUpdateReceiver = DeviceSyncReceiver(this, 1)

    private val bannerHelper = ControlsHelper(21)

    /**
     * The viewModels delegate creates the view model lazily, scopes it to this activity and keeps
     * it across configuration changes.
     */
    val valmeRelViewModel by viewModels<ValmeRelViewModel>()

    val deviceDescription: TextView
        get() = mBinding.subtitleText
    val valmeRelDetailViewModel: ValmeRelViewModel
        get() = valmeRelViewModel
    /**
     * Casts the binding's fourthRow. This throws ClassCastException if the layout puts a different
     * view type there.
     */
    val deviceFinishSetupRow: ImageTitleSubtitleImageRow
        get() = mBinding.fourthRow as ImageTitleSubtitleImageRow

    /**
     * Is true only when the product number maps to a known device in the sensor family. An unknown
     * product gives null, and null == true is false.
     */
    val isDeviceEligibleForSetup: Boolean
        get() {
            val supportedDevice = SupportedDevices.findSupportedDevice(mDevice.productNumber)
            return supportedDevice?.isSensorFamily() == true
        }

    /**
     * The result is cast with as RegisteredDevicesDTO?, so a null result takes the else branch,
     * while a non-null result of another type throws. Cancelling flowListener first stops any
     * collection still waiting for this response.
     */
    fun showRemovalDialog(response: ServerResponse<*>) {
        flowListener?.cancel(null)
        val registeredDevices = response.result as RegisteredDevicesDTO?
        if (registeredDevices != null) {
            val result =
                DeviceRemovalUtil.buildPrimaryDeviceAlertData(registeredDevices, this.mDevice)
            val primaryAlertData = result.primaryAlertData
            val replacementWearable = primaryAlertData.replacementWearable
            val replacementTraining = primaryAlertData.replacementTraining
            val title = getString(R.string.remove_device_title, mDevice.displayName)
            ButtonDialog(this).apply {
                titleText = title
                // The message depends on whether this device is the primary training device, the
                // primary wearable device, or both.
                messageText = DeviceRemovalUtil.buildRemovalMessage(
                    this@DeviceActivity,
                    result.isPrimaryTrainingDevice,
                    result.isPrimaryWearableDevice
                )
                val removeString = getString(R.string.remove)
                // Tapping Remove runs SwitchLambda with the replacement wearable and training
                // devices taken from the alert data.
                setFirstButtonDefault(
                    text = removeString,
                    onClick = SwitchLambda(this@DeviceActivity, replacementWearable, replacementTraining, 2)
                )
                val cancelString = getString(R.string.cancel)
                setSecondButtonDefault(cancelString)
                show()
            }
        } else {
            // With no device list, an error banner is shown and a new refresh starts, so a later
            // tap can find data.
            showBottomBanner(this, LoggedErrorException(this, null))
            valmeRelViewModel.startRefresh(false)
        }
    }

    /**
     * Returns at once when no task is pending. Otherwise it cancels the timer task, dismisses any
     * removal dialog, and, if the GDI client reports a VelnoZaHandler capability for this MAC
     * address, launches the cancel coroutine in that handler's own scope rather than in this
     * activity's scope.
     */
    fun cancelPendingSync() {
        val task = syncTask ?: return
        task.cancel()
        syncTask = null
        removalDialog?.dismiss()
        val gdiClient = GdiClient.getInstance()
        val cap =
            gdiClient.getCapability(mDevice.macAddress, VelnoZaHandler::class.java) as VelnoZaHandler?
        cap?.let { handler ->
            val callback = DiveAppHelpers(23)
            handler.coroutineScope.launch(
                block = CancelVelnoZaCoroutine(
                    handler,
                    callback
                )
            )
        }
    }

    /**
     * Joins the ANT id with the tank pod name cached for this unit. The text view is hidden when
     * the result is blank (empty or whitespace only), so no empty line is left on screen.
     */
    fun updateDeviceDescription() {
        val theirId = formatJoinedMessage(
            this,
            mDevice.antId,
            TankPodNameCache.findTankPodName(this.mDevice.unitID)
        )
        this.deviceDescription.text = theirId
        ViewVisibility.setVisible(deviceDescription, !deviceDescription.text.isBlank())
    }

    /**
     * Order matters here: the binding and mDevice must be set before the coroutines, the views and
     * the menu getters use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.screen_variants)

        this.mBinding = ScreenVariantsBinding.bind(view)
        val requireString = getString(R.string.configuration)
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_device)
        val valueOf = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.icons_active_primary_color
            )
        )
        this.mOnboardingRowConfig = RowConfig(title = requireString, icon = drawable, iconTintList = valueOf)
        setTitle(getString(R.string.devices))
        val device = IntentCompat.getParcelableExtra(
            getIntent(),
            "DeviceRecordKey",
            DeviceRecord::class.java
        )
        // Without the device extra, onCreate stops right after the layout is set. No receivers are
        // registered and no view model refresh starts.
        if (device == null) {
            return
        }
        this.mDevice = device
        val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        this.mSyncRotation = loadAnimation
        loadAnimation.repeatCount = -1
        this.lifecycleScope.launch { deviceImageLoaderCoroutine(this@DeviceActivity) }
        updateDeviceDescription()
        (mBinding.firstRow as TextView).text = device.displayName

        // Each control below is made visible only when its capability flag holds. Its click goes
        // to a DeviceActionListener whose index picks the action, and indices 0 to 4 are used
        // here.
        val audioCapability = Capability.AudioContentProvider
        val musicCaptable = device.supportsCapability(audioCapability)
        this.deviceFinishSetupRow.setClickAction(DeviceActivityAction(0, this))
        ViewVisibility.setVisible(mBinding.secondButton, musicCaptable)
        mBinding.secondButton.setOnClickListener(DeviceActionListener(this, 0))
        ViewVisibility.setVisible(mBinding.firstButton, device.nfcCapable)
        mBinding.firstButton.setOnClickListener(DeviceActionListener(this, 1))
        ViewVisibility.setVisible(mBinding.containerView, device.supportsCapability(Capability.ConnectMobileFitLink))
        mBinding.containerView.setOnClickListener(DeviceActionListener(this, 2))
        ViewVisibility.setVisible(mBinding.inputField, isDeviceEligibleForSetup)
        mBinding.inputField.setOnClickListener(DeviceActionListener(this, 3))
        // Binds the pending-update count into the setup row's text view.
        SoftwareUpdateUtil.bindUpdateCount((mBinding.inputField as ImageTitleSubtitleImageRow).styledTextView)
        mBinding.thirdRow.setClickAction(DeviceActivityAction(1, this))
        ViewVisibility.setVisible(mBinding.secondRow, device.supportsCapability(Capability.VelnoZa))
        mBinding.secondRow.setOnClickListener(DeviceActionListener(this, 4))
        this.lifecycleScope.launch { updateBindingTextCoroutine() }
        // productNumber is a String, and toIntOrNull gives null for non-numeric text. For example
        // "abc" gives null, contains(null) is false, and no banner appears.
        val supportedDeviceCodes = DeviceActivity.supportedDeviceCodes
        val productNumberString = device.productNumber
        val contains =
            supportedDeviceCodes.contains(productNumberString.toIntOrNull())
        // Lazily create the shared instance before reading the remote config
        if (DiveUtil.instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized(DiveUtil::class.java) {
                if (DiveUtil.instance == null) {
                    DiveUtil.instance = DiveUtil()
                }
            }
        }
        val diveUtil = DiveUtil.instance!!
        val remoteSettings = DiveUtil.getRemoteConfig().delegate
        // The update banner shows only when this remote flag is true and the product number is one
        // of supportedDeviceCodes.
        val showG1UpdateBanner = remoteSettings.getBoolean("show_g1_update_banner")
        val configVersion = ConfigHolder.INSTANCE.version
        // Logs the flag value together with the name of the config source, worked out from the
        // current config version.
        AppLogger.log(
            "RemoteConfigManager",
            "Fetch show_g1_update_banner:" + showG1UpdateBanner + " from " + ConstantMappers.getSourceName(
                configVersion
            )
        )
        if (showG1UpdateBanner && contains) {
            val helper = bannerHelper
            val headerView = mBinding.headerView as CoordinatorLayout
            val bannerContent = DeviceInfoBanner(this, device.displayName)
            helper.showPopup(headerView, bannerContent, SnackbarPosition.Bottom)
        }
        // Each registration here has a matching unregister in onDestroy, using the same receiver
        // instance.
        DeviceBroadcastRegistry.registerReceiver2(bluetoothListener)
        DeviceSyncManager.registerReceiver3(connectionListener)
        // Refresh the description whenever the transmitter list changes
        val filter = IntentFilter()
        filter.addAction("TransmitterSettingsUtil_actionListUpdated")
        // The receiver is registered on the application context's LocalBroadcastManager, so only
        // in-process broadcasts with this action reach it.
        LocalBroadcastManager.getInstance(DiveApp.getAppContext())
            .registerReceiver(listUpdateReceiver, filter)
        // The status flow collected below receives the result of this refresh, which the removal
        // and menu code later read through statusFlow.value.
        valmeRelViewModel.startRefresh(false)
        this.lifecycleScope.launch { deviceConnectionCheckCoroutine(this@DeviceActivity) }
        collectFlow(
            this, valmeRelViewModel.statusFlow,
            null,
            DeviceActivityCollector(this, 0)
        )
        // The unit lock is observed only for setup-eligible devices, matching the visibility of
        // the setup row.
        if (isDeviceEligibleForSetup) {
            val skuMapping = SoftwareUpdateUtil.getUnitLock(mDevice.unitID)
            observeData(skuMapping.asLiveData(), this, ObserverRouter(this, 21))
        }
    }

    /**
     * The fit item is shown when connected. The required-settings item is shown and enabled only
     * when not connected. For example, connected=false hides the fit item and its action view and
     * shows the required item. clearAnimation stops any rotation running on the fit item's action
     * view.
     */
    fun updateMenuVisibility(connected: Boolean) {
        fitMenuItem?.actionView?.clearAnimation()
        fitMenuItem?.isVisible = connected
        fitMenuItem?.actionView?.let { ViewVisibility.setVisible(it, connected) }

        val needsConfig = !connected
        requiredMenuItem?.isVisible = needsConfig
        requiredMenuItem?.isEnabled = needsConfig
        requiredMenuItem?.actionView?.let { ViewVisibility.setVisible(it, needsConfig) }
    }

    /**
     * Traced order: with a device description and a training-capable match, required=0, fit=1,
     * training=2 and remove=3. With no description and no match, fit=0 and remove=1. Remove always
     * takes the value fitMenuOrder has at the end.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu order: optional "required settings" item first, then the fit item, then overflow items
        var option = 0
        if (describeDevice(
                this,
                mDevice
            ) != null
        ) {
            val watchIcon = MenuIcon(R.drawable.ic_watch, null)
            requiredMenuItem = menu.addMenuItem(
                this,
                DeviceActivity.requiredMenuId,
                0,
                getString(R.string.settings_required),
                MenuUtils.DisplayOption.Required,
                watchIcon
            )
            option = 1
        }
        val sleepIcon = MenuIcon(R.drawable.ic_sleep, null)
        var fitMenuOrder = option + 1
        val item = menu.addMenuItem(
            this,
            DeviceActivity.fitMenuId,
            option,
            getString(R.string.contact_mobile_fit),
            MenuUtils.DisplayOption.Fit,
            sleepIcon
        )
        val context = this
        // Builds an ImageButton action view with the theme's selectableItemBackground as its
        // background. Taps on it go to DeviceActionListener index 5, not to onOptionsItemSelected.
        val buttonView = ImageButton(context)
        val outValue = TypedValue()
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        buttonView.background =
            ContextCompat.getDrawable(context, outValue.resourceId);
        buttonView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_sleep))
        buttonView.setOnClickListener(
            DeviceActionListener(
                this,
                5
            )
        )
        buttonView.contentDescription = getString(R.string.contact_mobile_fit)
        item.setActionView(buttonView)
        fitMenuItem = item
        // Reads the cached response once. If the status flow holds nothing yet, this build of the
        // menu leaves out the training item.
        val response = valmeRelViewModel.statusFlow.value as ServerResponse?
        val dtoObj = response?.result as RegisteredDevicesDTO?
        val deviceList = dtoObj?.registeredDevices
        if (deviceList != null) {
            // Matches the registered device whose unitId equals this record's unitID. A null
            // unitId never matches.
            val matchedDevice = deviceList.firstOrNull { dev ->
                val rValue: kotlin.Long? = dev.unitId
                val drValue = mDevice.unitID
                rValue == drValue
            }
            matchedDevice?.let { deviceItem ->
                if ((deviceItem.primaryActivityTrackerSettingCapable == true)
                    || (deviceItem.primaryTrainingCapable == true)
                ) {
                    val nextOrder = option + 2
                    menu.addMenuItem(
                        this,
                        DeviceActivity.trainingSettingsMenuId,
                        fitMenuOrder,
                        getString(R.string.training_device_settings),
                        MenuUtils.DisplayOption.Overflow
                    )
                    fitMenuOrder = nextOrder
                }
            }
        }
        menu.addMenuItem(
            this,
            DeviceActivity.overflowMenuId,
            fitMenuOrder,
            getString(R.string.remove_device),
            MenuUtils.DisplayOption.Overflow
        )
        // Sets the initial visibility from the current handshake state, then launches
        // MenuStateCoroutine on the Default dispatcher.
        updateMenuVisibility(isDeviceConnected)
        this.lifecycleScope.launch(
            kotlinx.coroutines.Dispatchers.Default,
            block = MenuStateCoroutine(this)
        )
        return true
    }

    /**
     * Is true once the GDI handshake for this device's MAC address has completed.
     */
    val isDeviceConnected: Boolean
        get() {
            return DiveGdiProxy.isDeviceHandshakeCompleted(mDevice.macAddress)
        }

    /**
     * Unregisters the same three receiver instances that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceBroadcastRegistry.unregisterReceiver2(bluetoothListener)
        DeviceSyncManager.unregisterReceiver3(connectionListener)
        LocalBroadcastManager.getInstance(DiveApp.getAppContext()).unregisterReceiver(listUpdateReceiver)
    }

    /**
     * Returns true on every path, even when the call is passed on to super, so the result of
     * super.onOptionsItemSelected is not used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val deviceActivity = this

        if (itemId == android.R.id.home) {
            onBackPressed()
        } else {
            if (itemId == DeviceActivity.requiredMenuId) {
                // Passes the device description to the dialog again. The required item is only
                // added when that description is non-null.
                DeviceSettingsUtil.showDeviceDialog(
                    this,
                    mDevice,
                    describeDevice(
                        deviceActivity,
                        mDevice
                    )
                )
            } else if (itemId == DeviceActivity.overflowMenuId) {
                // A cached response opens the dialog right away. Otherwise the collection job is
                // kept in flowListener so that showRemovalDialog can cancel it.
                val response = valmeRelViewModel.statusFlow.value as ServerResponse?
                if (response != null) {
                    showRemovalDialog(response)
                } else {
                    flowListener = this.lifecycleScope.launch { collectDevicesCoroutine() }
                }
            } else if (itemId == DeviceActivity.trainingSettingsMenuId) {
                DiveUtil.showExternalLinkWarning(
                    this,
                    DeviceListItem.Settings
                )
            } else {
                super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels any sync timer and the related device-side work, so neither continues
        // while the screen is not in front.
        cancelPendingSync()
    }

    override fun onResume() {
        super.onResume()
        // Launches a new runDeviceCoroutine on each resume, scoped to the activity lifecycle.
        this.lifecycleScope.launch { runDeviceCoroutine() }
    }

    companion object {
        /**
         * Product numbers of the G1 and G1APAC models. onCreate compares the parsed product number
         * against these to decide whether to show the update banner.
         */
        val supportedDeviceCodes: List<Int> =
            listOf(
                SupportedDevices.G1,
                SupportedDevices.G1APAC
            ).map { it.productNumber() }

        /**
         * View.generateViewId creates each id once, when the class is initialised, and returns
         * values that do not collide with resource-generated ids. onCreateOptionsMenu and
         * onOptionsItemSelected compare against these same values.
         */
        val fitMenuId: Int = android.view.View.generateViewId()
        val overflowMenuId: Int = android.view.View.generateViewId()
        val trainingSettingsMenuId: Int = android.view.View.generateViewId()
        val requiredMenuId: Int = android.view.View.generateViewId()
    }
}
