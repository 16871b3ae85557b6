/*
 * Drives the settings screen for one unit, which arrives as the "TsbKey" parcelable extra.
 * onCreate first binds the layout's rows by ID into mBinding. It then fills the static rows and
 * wires click handlers, and finally draws the battery and software rows. onStart attaches
 * observers to the view model's config value and its three event streams. The view model is
 * created lazily from mTsb, so mTsb must be set before viewModel is first read. When the extra is
 * missing, onCreate stops after binding and onStart skips every observer. onActivityResult
 * re-reads the buoy config after an OK update result, and passes a selected tab ID back to the
 * caller before finishing.
 */
package com.garmin.android.apps.dive.ui.tsb.settings

import com.garmin.android.apps.dive.util.RequestCodeGenerator
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import battery.getBatteryIconResId
import app.binding.ScreenVariantsBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.ui.collectFlow
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.RightButtonConfig
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ToggleButtonRow
import com.garmin.android.apps.dive.ui.explore.ExploreFlowCollector2
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.android.apps.dive.ui.tsb.BatteryHelper
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import java.text.Format
import java.text.NumberFormat
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dive.lambdas.CheckedChangeDispatcher
import app.auth4.LiveDataObserver
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import tsb.TsbSessionMonitor
import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import app.tsb.TsbUpdateManager
import app.tsb.settings.TsbGeneralClickListener
import app.tsb.settings.TsbGeneralLoadCoroutine
import app.tsb.settings.TsbGeneralMenuHandler
import app.tsb.settings.TsbGeneralNavigator
import app.tsb.settings.TsbGeneralObserver
import app.lifecycle3.UnitConversions
import views.onClick
import views.visible

class TsbGeneralActivity : NestedTsbActivity() {

    /**
     * Assigned in onCreate right after the layout is inflated; bottomNavBar and every row update
     * read it, so calling them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ScreenVariantsBinding
    /**
     * Set only when the intent carries a Tsb; onStart tests ::mTsb.isInitialized because onCreate
     * can return without setting it.
     */
    lateinit var mTsb: Tsb
    var updatesPending = false

    /**
     * Built on first read with a plain constructor, so each activity instance gets its own view
     * model; the first read in onCreate comes after mTsb is set.
     */
    val viewModel: TsbGeneralViewModel by lazy {
        TsbGeneralViewModel(mTsb)
    }

    /**
     * These four codes are matched in onActivityResult; a result carrying a selected tab for any
     * of them is passed on. All four come from the companion, so a re-created activity still
     * matches their results.
     */
    val requestCode = UPDATE_REQUEST_CODE

    val firstTabId = FIRST_TAB_ID
    val secondTabId = SECOND_TAB_ID
    val thirdTabId = THIRD_TAB_ID

    /**
     * Casts the binding's headerView, so a layout whose header is not a TsbBottomNavBar throws
     * ClassCastException here.
     */
    override val bottomNavBar: TsbBottomNavBar get() = mBinding.headerView as TsbBottomNavBar

    companion object {
        /**
         * Sentinel handed to getIntExtra, so that a result with no tab extra maps to null in
         * onActivityResult.
         */
        private const val DEFAULT_VALUE = -1
        private val UPDATE_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
        private val FIRST_TAB_ID = RequestCodeGenerator.nextRequestCode()
        private val SECOND_TAB_ID = RequestCodeGenerator.nextRequestCode()
        private val THIRD_TAB_ID = RequestCodeGenerator.nextRequestCode()
    }

    /**
     * Both arguments are optional. A null isUnitConnected falls back to the isUnitConnected
     * property, and a null list starts a fetch that calls back into this method with the result.
     */
    fun updateSoftwareRow(
        versions: List<*>? = null,
        isUnitConnected: Boolean? = null) {

        val isConnected = isUnitConnected ?: this.isUnitConnected
        val currentVersion = mTsb.softwareVersionDouble
        // Without a supplied list, the archive list is fetched on IO and the row is set up once it
        // returns.
        val availableVersions = versions ?: run {
            lifecycleScope.launch {
                // Passes the isConnected value resolved on the first pass, so the row reflects
                // connection state at call time rather than after the fetch; lifecycleScope
                // resumes on the main thread, where the row can be touched.
                updateSoftwareRow(withContext(Dispatchers.IO) { TsbUpdateManager.getUpdateData(this@TsbGeneralActivity, mTsb, true) }, isConnected)
            }
            // Leaves the row as it was until the fetch finishes; if the lifecycle ends first, the
            // launched coroutine is cancelled and the row is never set.
            return
        }

        // A null version leaves the subtitle null. Otherwise at least two fraction digits are
        // kept, so 3.1 shows as "3.10" in an English locale.
        val formattedVersion = currentVersion?.let {
            getString(R.string.version_N, NumberFormat.getNumberInstance().apply { minimumFractionDigits = 2 }.format(it))
        }

        // Available versions win even when disconnected. With an empty list, a disconnected unit
        // gets the other button, and a connected unit gets none.
        val startCallback: RightButtonConfig? = when {
            availableVersions.any() -> RightButtonConfig(getString(R.string.tsb_general_activity_string_0fcb), true, DeviceClickListener(8, this, availableVersions))
            !isConnected -> RightButtonConfig(getString(R.string.tsb_general_activity_string_01c3), true, TsbGeneralClickListener(this, 4))
            else -> null
        }

        (mBinding.inputField as TitleSubtitleRow).setupConfig(
            ItemConfig(
                title = "Descent S1",
                subtitle = formattedVersion,
                enabled = isConnected,
                rightButtonConfig = startCallback
            )
        )
    }

    /**
     * A null config gives a dash for the level, no warning, an off-white tint and a "last updated"
     * line with a dash.
     */
    fun updateBatteryRow(config: BuoyConfig?) {
        val batteryState = config?.userVisibleBatteryState
        // Low means a level of 10 or less; a null level counts as not low.
        val isBatteryConsideredLow = batteryState?.let { it <= 10 } == true
        val isBatteryCharging = config?.isCharging == true

        // The warning appears only when not charging and low: a level of 1 or less picks one
        // string and 2 to 10 the other, e.g. 5 gives the add-battery text.
        val orientationMsg = if (!isBatteryCharging && isBatteryConsideredLow) {
            if (batteryState!! <= 1) {
                getString(R.string.orientation_avocado)
            } else {
                getString(R.string.orientation_add_battery)
            }
        } else {
            null
        }

        // Charging takes precedence over the level. Otherwise the level is treated as a percent
        // out of 100, so 37 is formatted as 0.37 and shows as "37%".
        val batteryStateTitle = when {
            isBatteryCharging -> getString(R.string.charge)
            batteryState != null -> {
                val percentFormat = NumberFormat.getPercentInstance()
                percentFormat.format(batteryState / 100.0)
            }
            else -> getString(R.string.label_noValue_shortDash)
        }
        // With a warning, the plain battery title and the warning are joined through battery_csv;
        // without one, only the battery title is shown.
        val batteryTitle = orientationMsg
            ?.let { getString(R.string.battery_csv, getString(R.string.battery_X, batteryStateTitle), it) }
            ?: getString(R.string.battery_X, batteryStateTitle)

        // Shown only for a level of 1 or less, whether or not the unit is charging.
        mBinding.titleText.visible = batteryState?.let { it <= 1 } == true

        // The timestamp becomes a Joda DateTime printed with the locale's short date and short
        // time patterns.
        val lastUpdatedTitle = config?.let {
            val date = DateTime(it.convertedTimestamp)
            val shortDate = DateTimeFormat.shortDate().print(date)
            val shortTime = DateTimeFormat.shortTime().print(date)
            getString(R.string.last_updated_C_B, shortDate, shortTime)
        } ?: getString(R.string.last_updated_B, getString(R.string.label_noValue_shortDash))

        // Uses isBatteryConsideredLow only, so a low level keeps the cautionary tint even while
        // charging.
        val batteryColor = if (batteryState != null && isBatteryConsideredLow) R.color.harsh_light_cautionary else R.color.off_white
        val batteryListColor = ColorStateList.valueOf(
            ContextCompat.getColor(this, batteryColor)
        )
        (mBinding.fourthRow as ImageTitleSubtitleImageRow).setConfig(
            RowConfig(
                title = batteryTitle,
                subtitle = lastUpdatedTitle,
                icon = ContextCompat.getDrawable(this, getBatteryIconResId(isBatteryCharging, batteryState, BatteryHelper.BatterySource.Buoy)),
                rightIconSize = 20,
                rightIconTintList = batteryListColor
            )
        )
    }

    // True while the update manager holds an active job for this unit
    val isUnitConnected: Boolean
        get() {
            // unitId is read outside the lock; only the map lookup and the isActive check run
            // while the lock is held.
            val unitId = mTsb.unitId
            return TsbUpdateManager.unitJobsLock.withLock {
                TsbUpdateManager.unitJobs[unitId]?.isActive == true
            }
        }

    /**
     * Casts the binding's secondButton on every read; onCreate uses it to attach the
     * checked-change listener.
     */
    val updatesToggleRow: ToggleButtonRow
        get() = mBinding.secondButton as ToggleButtonRow

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // The config is re-read on IO; postValue is used because it may be called off the main
            // thread, and it hands the value to observers on the main thread.
            requestCode == this.requestCode && resultCode == RESULT_OK -> {
                lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.buoyConfigLiveData.postValue(TsbRepository.getBuoyConfig(mTsb.unitId))
                }
            }
        }

        // The update request code is in this list too, so an OK update result can both refresh the
        // config and finish the screen.
        if (resultCode == RESULT_OK &&
            listOf(firstTabId, secondTabId, thirdTabId, this.requestCode).contains(requestCode)
        ) {
            // A null intent, or one without the extra, yields null: a missing extra returns
            // DEFAULT_VALUE, which maps to null, and a null Int falls to the else branch as null.
            val slelectedItemId: Int? = data?.getIntExtra(
                "NestedTsbActivity_SelectedTabItemIdKey",
                DEFAULT_VALUE
            ).run {
                when (this) {
                    DEFAULT_VALUE -> null
                    else -> this
                }
            }

            // Hands the tab ID back under the same key to whatever started this activity, then
            // closes this screen.
            slelectedItemId?.let {
                val returnIntent = Intent()
                returnIntent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", it)
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_tsb_general)

        // Builds the exception that names the missing view's resource, so a layout mismatch fails
        // in onCreate with a readable message.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_general_activity_id_08f3)
            ?: throw missingView(R.id.tsb_general_activity_id_08f3)
        val fourthRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, R.id.tsb_general_activity_id_08f4)
            ?: throw missingView(R.id.tsb_general_activity_id_08f4)
        val tsbGeneralBottomNavBar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_general_activity_id_08f5)
            ?: throw missingView(R.id.tsb_general_activity_id_08f5)
        // Looked up only to require that the view exists; it is not passed into the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.tsb_general_activity_id_08f6)
            ?: throw missingView(R.id.tsb_general_activity_id_08f6)
        val secondRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_general_activity_id_08f7)
            ?: throw missingView(R.id.tsb_general_activity_id_08f7)
        val containerView = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, R.id.tsb_general_activity_id_08f8)
            ?: throw missingView(R.id.tsb_general_activity_id_08f8)
        val thirdRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_general_activity_id_08f9)
            ?: throw missingView(R.id.tsb_general_activity_id_08f9)
        val firstRow = ViewBindings.findChildViewById<ImageTitleSubtitleRow>(view, R.id.tsb_general_activity_id_08fa)
            ?: throw missingView(R.id.tsb_general_activity_id_08fa)
        val firstButton = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_general_activity_id_08fb)
            ?: throw missingView(R.id.tsb_general_activity_id_08fb)
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_general_activity_id_08fd)
            ?: throw missingView(R.id.tsb_general_activity_id_08fd)
        val tsbGeneralSoftwareUpdatesToggleRow = ViewBindings.findChildViewById<ToggleButtonRow>(view, R.id.tsb_general_activity_id_08fe)
            ?: throw missingView(R.id.tsb_general_activity_id_08fe)
        val inputField = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_general_activity_id_08ff)
            ?: throw missingView(R.id.tsb_general_activity_id_08ff)
        val extraField = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_general_activity_id_0900)
            ?: throw missingView(R.id.tsb_general_activity_id_0900)
        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        mBinding = ScreenVariantsBinding(
            root, titleText, fourthRow, tsbGeneralBottomNavBar, secondRow, containerView, thirdRow,
            firstRow, firstButton, subtitleText, tsbGeneralSoftwareUpdatesToggleRow, inputField, extraField
        )

        title = getString(R.string.settings)

        // Without the extra, the method returns here, and the rest of the screen's rows and
        // listeners are never configured.
        val tsb = intent.getParcelableExtra<Tsb>("TsbKey")
        if (tsb == null) {
            return
        } else {
            this.mTsb = tsb
        }

        // The flow is collected within lifecycleScope, so collection stops when the activity is
        // destroyed.
        collectFlow(
            TsbConnectionManager.observeDisconnectTimer(tsb, lifecycleScope),
            null,
            ExploreFlowCollector2(this, 10)
        )

        mBinding.containerView.setOnClickListener(TsbGeneralClickListener(this, 5))

        updatesToggleRow.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 4))

        mBinding.subtitleText.text = getString(R.string.android_provisioning_success_subtext, "Descent S1")
        (mBinding.extraView as TitleSubtitleRow).setupConfig(
            ItemConfig(
                title = getString(R.string.label_SSID),
                subtitle = mTsb.ssid
            )
        )

        // titleText is the same view whose visibility updateBatteryRow sets from the battery
        // level.
        mBinding.titleText.text = getString(R.string.software)
        mBinding.thirdRow.setOnClickListener(TsbGeneralClickListener(this, 0))
        mBinding.extraView.setOnClickListener(TsbGeneralClickListener(this, 1))

        // The pairing subtitle appears only when the session's current unit is this unit and
        // diver-model state is present. It formats the model count and the free slot count as
        // locale integers, e.g. 3 and 2.
        val integerFormat: Format = NumberFormat.getIntegerInstance()
        val connectedTsb = TsbSessionMonitor.currentTsb
        val configPairing = if (connectedTsb != null && connectedTsb.unitId == mTsb.unitId) {
            TsbSessionMonitor.diverModelsState.value?.let { container ->
                getString(
                    R.string.tsb_settings_associated_to_N_dive_computers,
                    integerFormat.format(container.models.size),
                    integerFormat.format(container.availableSonarSlotsForTransmitters)
                )
            }
        } else {
            null
        }
        (mBinding.firstRow as ImageTitleSubtitleRow).setConfig(
            RowConfig(
                icon = ContextCompat.getDrawable(this, R.drawable.ic_configure_24),
                title = getString(R.string.tune_surface_link_transmission),
                subtitle = configPairing,
                iconSize = UnitConversions.dpToPx(48, this)
            )
        )
        mBinding.firstRow.setOnClickListener(TsbGeneralClickListener(this, 2))

        // The battery row is drawn from the view model's current value before any observer is
        // attached in onStart.
        updateBatteryRow(viewModel.buoyConfigLiveData.value)
        // Called with no arguments, so the version list is fetched asynchronously and the row is
        // completed later.
        updateSoftwareRow()

        val model = viewModel
        // The load runs on IO in viewModelScope, and only when the connection manager reports this
        // unit as connected at creation time.
        if (TsbConnectionManager.isConnectedToUnit(model.tsb.unitId)) {
            model.viewModelScope.launch(Dispatchers.IO) { TsbGeneralLoadCoroutine(model)(this) }
        }

        // A present ID shows the bottom bar with that item selected and attaches the menu handler;
        // null hides the bar.
        val slelectedItemId = integerValue
        if (slelectedItemId != null) {
            (mBinding.headerView as TsbBottomNavBar).run {
                visible = true
                setSelectedItemId(slelectedItemId)
                setOnItemSelected(TsbGeneralMenuHandler(this@TsbGeneralActivity, 0))
            }
        } else {
            mBinding.headerView.visible = false
        }

        (mBinding.secondRow as TitleSubtitleRow).setupConfig(
            ItemConfig(
                title = getString(R.string.reboot_tsb, "Descent S1")
            )
        )
        mBinding.secondRow.onClick(TsbGeneralNavigator(this, 0))

        (mBinding.firstButton as TitleSubtitleRow).setupConfig(
            ItemConfig(
                title = getString(R.string.off),
                titleTextColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.harsh_light_cautionary))
            )
        )
        mBinding.firstButton.setOnClickListener(TsbGeneralClickListener(this, 3))
    }

    /**
     * The guard matches onCreate's early return, since reading viewModel without mTsb would throw.
     */
    override fun onStart() {
        super.onStart()
        if (!::mTsb.isInitialized) return

        // Each of the five observers is registered with this activity as lifecycle owner and is
        // told apart by its index.
        LiveDataObserver.observeFresh(viewModel.buoyConfigLiveData, this, TsbGeneralObserver(this, 0))

        LiveDataObserver.observeFresh(TsbConnectionManager.connectedTsbLiveData, this, TsbGeneralObserver(this, 1))

        LiveDataObserver.observeFresh(viewModel.pendingChangeEvent, this, TsbGeneralObserver(this, 2))
        LiveDataObserver.observeFresh(viewModel.connectionChangeEvent, this, TsbGeneralObserver(this, 3))
        LiveDataObserver.observeFresh(viewModel.loadStateEvent, this, TsbGeneralObserver(this, 4))
    }
}
