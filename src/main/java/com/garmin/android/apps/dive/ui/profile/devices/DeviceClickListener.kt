/*
 * Turns one click into one of many actions: `type` picks a branch in `onClick`, and `value1` and
 * `value2` carry the objects that branch casts and works on. The same class therefore serves many
 * screens, including device rows, diver cards, snackbars, balloons, pickers, carousels, consent
 * views and list adapters. Each caller must pair a `type` with values of exactly the classes that
 * branch expects, because a mismatch fails only when clicked, with a `ClassCastException`. Some
 * branches open dialogs or start activities; others call listeners held by adapters or fragments,
 * or update shared alert state under a lock.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import app.carousel.CarouselAdapter
import app.carousel.CarouselCallbacks
import app.carousel.MediaViewHolder
import com.garmin.account.onboarding.ui.ValueSettingStepFragment
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.TankSensorLite
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import app.carousel.CarouselAdapter.ViewType
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinViewModel
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment
import com.garmin.android.apps.dive.ui.more.MoreFragment
import com.garmin.android.apps.dive.ui.more.developer.BoundViewHolder
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbDiverCard
import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.apps.dive.ui.tsb.settings.TsbGeneralActivity
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsFragment
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.addMenuItem
import com.garmin.android.consent.ui.view.ConsentScreenView
import com.garmin.android.consent.ui.view.DeviceUploadConsentView
import com.garmin.ui.pickers.IGenericListItem
import com.google.android.material.snackbar.Snackbar
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import app.handler.MultiRoleHandler
import app.devicesettings.describeDevice
import app.valmerel.DeviceSettingsUtil
import dialogs.DialogFactory
import app.devicescan.prereq.DialogClickListener
import app.fenvetix.edit.DistancePickerFormatter
import app.fenvetix.edit.EditFenveTixAdapter2
import app.fenvetix.edit.patchPelsaLinCoroutine
import app.fenvetix.edit.PelsaLinModel
import app.fenvetix.edit.WaterTypeHolder
import durationpicker.DurationPickerDialog
import app.gear.list.GearListAdapter
import app.gear.list.GearListListener
import information.InformationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.binding.MixedLayoutBinding
import app.dive.sharing.MediaOverlayView
import numberpicker.NumberPickerDialog
import org.joda.time.DateTime
import picker.LimitedTimePickerDialog
import picker.DistancePicker
import picker.NumberPickerParams
import picker.PickerBuilder
import picker.PickerParams
import reorderable.ReorderListener
import reorderable.ReorderableItem
import reorderable.ReorderableListAdapter
import ui.list.model.ReorderableItemOptions
import app.orientation.TsbLocationActions
import app.tsb.AlertItem
import app.tsb.TsbAlertEvaluator
import app.tsb.TsbConnectionManager
import app.dive.tsbstats.DiverStatsAdapter
import app.dive.tsbstats.TsbDiverStats
import tsb.TsbStatusState
import app.dive.util3.AppLogger
import app.dive.util3.WebUtil
import app.onboarding4.DispatchFunction
import app.onboarding4.ValueFormatCallback
import app.onboarding4.ValueSettingListener
import java.util.concurrent.locks.Lock
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt

/**
 * Click listener shared by many views; [type] selects the action and
 * [value1] / [value2] carry the objects that action works on.
 */
class DeviceClickListener(val type: Int, val value1: Any?, val value2: Any?) :
    View.OnClickListener {

    /**
     * Builds a listener for the carousel branches: the adapter goes into `value1` and the holder
     * into `value2`, so types 13, 14 and 16 find them where they cast. The `extra` argument is not
     * stored.
     */
    constructor(
        adapter: CarouselAdapter,
        holder: MediaViewHolder,
        extra: Any?,
        type: Int
    ) : this(type, adapter, holder)

    /**
     * Each branch casts `value1` and `value2` to the classes it needs. Any `type` not matched
     * below, such as 15 or anything above 23, falls into the final branch, which expects a
     * `MediaOverlayView` and a `VideoMedia`.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // A row with no device record does nothing; otherwise the image button in `value2`
                // only supplies the context for the settings dialog.
                val deviceRecord = (this.value1 as DeviceRowView).device
                if (deviceRecord != null) {
                    val context = (this.value2 as AppCompatImageButton).context
                    DeviceSettingsUtil.showDeviceDialog(
                        context,
                        deviceRecord,
                        describeDevice(context, deviceRecord)
                    )
                }
            }
            1 -> {
                // Clears alerts for one diver. Even when the card has no `antId`, the card still
                // refreshes its alerts at the end of this branch.
                val tsbCard = value1 as TsbDiverCard
                val antId = tsbCard.antId
                val alert = value2 as AlertItem
                if (antId != null) {
                    val diverAlertState: MutableStateFlow<List<AlertItem>> =
                        TsbAlertEvaluator.getAlertState(antId)
                    // The lock is per `antId`, so the read of `value`, the mapping and the
                    // write-back happen as one step. They cannot interleave with other code that
                    // takes the same lock for that diver's alert flow.
                    val antIdLock: Lock = TsbAlertEvaluator.getAntIdLock(antId)
                    antIdLock.lock()
                    try {
                        val diverAlerts = diverAlertState.value
                        // Alerts are matched by their runtime class, not by equality. For example,
                        // if the list holds two alerts of the clicked class and one of another
                        // class, both matching alerts are replaced by their dismissed form and the
                        // third is kept as is.
                        val kClass = alert.javaClass
                        // Replace every alert of the clicked alert's kind with its dismissed form
                        diverAlertState.value = diverAlerts.map { diverAlert ->
                            if (diverAlert.javaClass == kClass) diverAlert.dismiss() else diverAlert
                        }
                    } finally {
                        // Unlocking in `finally` releases the lock even if `dismiss()` or the flow
                        // update throws, so later clicks on the same diver cannot block.
                        antIdLock.unlock()
                    }
                }
                // This runs after the lock is released, so the card reads the updated list without
                // holding it.
                tsbCard.refreshAlerts()
            }
            2 -> {
                val tsbCard = value1 as TsbDiverCard
                // The popup is anchored to the card's more-actions view and gets a single overflow
                // item.
                val popupMenu = PopupMenu(tsbCard.context, tsbCard.binding.moreActions)
                val menu = popupMenu.menu
                val context = tsbCard.context
                val string = tsbCard.context.getString(R.string.remove_s1)
                // Item id 1 is the "remove" choice; choosing it runs the location action.
                menu.addMenuItem(context, 1, 0, string, DisplayOption.Overflow)
                val onRemove = value2 as TsbLocationActions
                // Returning `true` only for item 1 marks that click as handled. Any other id is
                // reported as not consumed.
                popupMenu.setOnMenuItemClickListener { item ->
                    if (item.itemId == 1) onRemove()
                    item.itemId == 1
                }
                popupMenu.show()
            }
            3 -> {
                // The card and the context are handed straight to a static helper on the card
                // class.
                TsbDiverCard.showUncertaintyHelp(value1 as TsbDiverCard, value2 as Context)
            }
            4 -> {
                // A snackbar action click: the action's listener runs, then the snackbar closes.
                (value2 as View.OnClickListener).onClick(view)
                (value1 as Snackbar).dismiss()
            }
            // Forwards the click to a balloon listener. `view!!` throws if the click arrives with
            // a null view.
            5 -> {
                (value1 as OnBalloonClickListener).onBalloonClick(view!!)
            }
            // The overlay listener takes no view, so a null view is fine here.
            6 -> {
                (value1 as OnBalloonOverlayClickListener).onBalloonOverlayClick()
            }
            7 -> {
                // A null status is allowed: `lastConnected` then becomes null and is stored that
                // way in the bundle.
                val tsbStatus = value1 as TsbStatusState?
                val lastConnectedTime: DateTime? = tsbStatus?.lastConnected
                val tsbLocationFragment = value2 as TsbLocationFragment
                // The Wi-Fi name comes from the fragment's unit, not from the status.
                val tsb = tsbLocationFragment.mTsb
                val tsbWifiName = tsb.wifiName
                val s1ConnectionHelpFragment = S1ConnectionHelpFragment()
                val bundle = Bundle()
                // The help fragment reads these two keys, so the key strings must match what it
                // expects.
                bundle.putSerializable("WifiNameKey", tsbWifiName)
                bundle.putSerializable("LastConnectedKey", lastConnectedTime)
                s1ConnectionHelpFragment.arguments = bundle
                // Shown through the child fragment manager, so the dialog belongs to the location
                // fragment and follows its lifecycle.
                s1ConnectionHelpFragment.show(
                    tsbLocationFragment.childFragmentManager,
                    "S1ConnectionHelpFragment"
                )
            }
            8 -> {
                val activity = value1 as TsbGeneralActivity
                val tsb = activity.mTsb
                val tsbUnitId = tsb.unitId
                // Updates start only when there is a live connection to this unit's id. Otherwise
                // an explanation dialog is shown instead.
                if (TsbConnectionManager.isConnectedToUnit(tsbUnitId)) {
                    val updateTsb = activity.mTsb
                    val nestedTabAnchorId = activity.integerValue
                    // This is an unchecked cast. It is copied into an `ArrayList` because
                    // `putParcelableArrayListExtra` needs that type.
                    val tabUpdates = value2 as List<Parcelable>
                    val intent = Intent(activity, TsbUpdateActivity::class.java)
                    intent.putExtra("TsbKey", updateTsb)
                    intent.putParcelableArrayListExtra(
                        "UpdatesKey",
                        ArrayList(tabUpdates)
                    )
                    intent.putExtra(
                        "NestedTsbActivity_SelectedTabItemIdKey",
                        nestedTabAnchorId
                    )
                    // The request code and options bundle come from the activity, so its result
                    // handler sees its own request code.
                    activity.startActivityForResult(
                        intent,
                        activity.requestCode, activity.bundleValue
                    )
                } else {
                    val title = activity.getString(R.string.s1_name, "Descent S1")
                    val messageTsb = activity.mTsb
                    val message = activity.getString(R.string.s1_description, messageTsb.wifiName)
                    // A reconnect is requested before the dialog appears, so it is already running
                    // while the user reads the message.
                    TsbConnectionManager.refreshConnection()
                    val dialogBuilder = DialogFactory.createBuilder(activity)
                    dialogBuilder.setTitle(title)
                    dialogBuilder.setMessage(message)
                    // OK hands the activity to `DialogClickListener` with type 10. Retry only
                    // closes the dialog, since the refresh above has already been triggered.
                    dialogBuilder.setPositiveButton(
                        activity.getString(R.string.okay_button),
                        DialogClickListener(10, activity, null)
                    )
                    dialogBuilder.setNegativeButton(
                        activity.getString(R.string.retry_button),
                        { dialog, _ -> dialog.dismiss() }
                    )
                    dialogBuilder.show()
                }
            }
            9 -> {
                val gearSummary = value1 as GearSummary
                // Gear without an id is ignored, and so is a click when the adapter has no
                // listener set.
                if (gearSummary.gearId != null) {
                    val clickListener: GearListListener? =
                        (this.value2 as GearListAdapter).clickListener

                    if (clickListener != null) {
                        clickListener.onGearSelected(gearSummary)
                    }
                }
            }
            10 -> {
                val adapter = value1 as DiverStatsAdapter
                // If the adapter holds no fragment, the click is dropped.
                val statsFragment: TsbStatsFragment? = adapter.fragment

                if (statsFragment != null) {
                    // Only the diver model is passed on, not the whole stats item.
                    statsFragment.onDiverSelected((value2 as TsbDiverStats).diverModel)
                }
            }
            11 -> {
                val it = this.value2 as Button
                // Every picker below reports its value through this dispatch function, which is
                // bound to the tapped button.
                val functionSetValue = DispatchFunction(it, 0)
                val valueSettingStepFragment = value1 as ValueSettingStepFragment<*>

                // Chooses a picker by the ordinal of the step's control type. Ordinals 1 and 2
                // build the same distance picker, 6 and 8 do nothing, and any ordinal above 8
                // throws `NoWhenBranchMatchedException`.
                when (valueSettingStepFragment.mSettingsStep.config.controlType.ordinal) {
                    0 -> TODO()
                    1 -> {
                        // `typedValue`, `minValue` and `maxValue` must all be `Double` for this
                        // control; any other type fails the cast.
                        val currentValue =
                            valueSettingStepFragment.typedValue as Double
                        val context = valueSettingStepFragment.requireContext()
                        val pickerTitle = valueSettingStepFragment.mSettingsStep.config.pickerTitle
                        val listener = ValueSettingListener(
                            functionSetValue,
                            valueSettingStepFragment
                        )
                        val measurementSystem = valueSettingStepFragment.mMeasurementSystem
                        val minValue = valueSettingStepFragment.mSettingsStep.minValue as Double
                        val maxValue = valueSettingStepFragment.mSettingsStep.maxValue as Double

                        // The picker takes its title, current value, bounds and measurement system
                        // from the settings step. The listener passes the chosen value back to the
                        // fragment.
                        DistancePicker(
                            context,
                            pickerTitle,
                            listener,
                            measurementSystem,
                            currentValue,
                            minValue,
                            maxValue
                        )
                    }
                    2 -> {
                        // Same inputs as the branch above; this control type uses the same
                        // `Double` values and bounds.
                        val currentValue =
                            valueSettingStepFragment.typedValue as Double
                        val context = valueSettingStepFragment.requireContext()
                        val pickerTitle = valueSettingStepFragment.mSettingsStep.config.pickerTitle
                        val listener = ValueSettingListener(
                            functionSetValue,
                            valueSettingStepFragment
                        )
                        val measurementSystem = valueSettingStepFragment.mMeasurementSystem
                        val minValue = valueSettingStepFragment.mSettingsStep.minValue as Double
                        val maxValue = valueSettingStepFragment.mSettingsStep.maxValue as Double

                        DistancePicker(
                            context,
                            pickerTitle,
                            listener,
                            measurementSystem,
                            currentValue,
                            minValue,
                            maxValue
                        )
                    }
                    3 -> {
                        // The current value is stored as a string. Joda's `DateTime.parse` throws
                        // `IllegalArgumentException` if the string is not a valid date-time.
                        val currentValue = valueSettingStepFragment.typedValue as String
                        val dateTime = DateTime.parse(currentValue)
                        // Both bounds are worked out from the clock at click time: 120 years ago
                        // and 16 years ago. The chosen date is sent to `onDateSelected`.
                        MultiRoleHandler(
                            valueSettingStepFragment.requireContext(),
                            ValueSettingListener(functionSetValue, valueSettingStepFragment)::onDateSelected,
                            dateTime,
                            DateTime.now().minusYears(120),
                            DateTime.now().minusYears(16)
                        )
                    }
                    4 -> {
                        // Here `typedValue` must already be a `DateTime`. The 24-hour setting
                        // comes from the device's system preference.
                        val currentValue = valueSettingStepFragment.typedValue as DateTime
                        LimitedTimePickerDialog(
                            valueSettingStepFragment.requireContext(),
                            currentValue,
                            ValueFormatCallback(functionSetValue, valueSettingStepFragment, 2),
                            DateFormat.is24HourFormat(valueSettingStepFragment.context)
                        )
                    }
                    5 -> {
                        // The duration is held as an `Int`. Bounds and the current value are
                        // passed to the dialog together with the step's title.
                        val currentValue = valueSettingStepFragment.typedValue as Int
                        DurationPickerDialog(
                            valueSettingStepFragment.requireContext(),
                            valueSettingStepFragment.mSettingsStep.config.pickerTitle, 0,
                            36000000, currentValue, false,
                            ValueFormatCallback(functionSetValue, valueSettingStepFragment, 0)
                        )
                    }
                    6, 8 -> {
                    }
                    7 -> {
                        // The number picker gets a fixed maximum of 1000, starts at the current
                        // value and shows no unit label.
                        val currentValue = valueSettingStepFragment.typedValue as Int
                        val params = NumberPickerParams(
                            valueSettingStepFragment.mSettingsStep.config.pickerTitle,
                            maxValue = 1000,
                            initialValue = currentValue,
                            unitLabel = null
                        )

                        NumberPickerDialog(
                            valueSettingStepFragment.requireContext(), params,
                            ValueFormatCallback(functionSetValue, valueSettingStepFragment, 1)
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                val reorderableItem = this.value1 as ReorderableItem?
                if (reorderableItem != null) {
                    val reorderableListAdapter: ReorderableListAdapter =
                        this.value2 as ReorderableListAdapter
                    val listener: ReorderListener? = reorderableListAdapter.listener
                    if (listener != null) {
                        val reorderOptions: ReorderableItemOptions = reorderableItem.options
                        val mode = reorderableListAdapter.mode
                        val z = reorderableItem.actionEnabled
                        listener.onItemDropped(reorderOptions.rowId, mode, z)
                    }
                }
            }
            13 -> {
                val listener: CarouselCallbacks? = (this.value1 as CarouselAdapter).listener
                if (listener != null) {
                    val holder = this.value2 as BoundViewHolder
                    listener.onItemClicked(
                        holder.bindingAdapterPosition,
                        ViewType.FullMap,
                        (holder.getBinding() as MixedLayoutBinding).root as ConstraintLayout
                    )
                }
            }
            14 -> {
                val listener: CarouselCallbacks? = (this.value1 as CarouselAdapter).listener
                if (listener != null) {
                    listener.onItemClicked(
                        (this.value2 as MediaViewHolder).bindingAdapterPosition,
                        ViewType.Image, view!!
                    )
                }
            }
            16 -> {
                val listener: CarouselCallbacks? = (this.value1 as CarouselAdapter).listener
                if (listener != null) {
                    val holder = value2 as MediaViewHolder
                    listener.onItemClicked(
                        holder.bindingAdapterPosition,
                        ViewType.Video,
                        view!!
                    )
                }
            }
            17 -> {
                val consentScreenView = value1 as ConsentScreenView
                val editText = consentScreenView.confirmationInputView.editText
                var selectionStart = 0

                if (editText != null) {
                    selectionStart = editText.selectionStart
                }
                val selectionEnd = if (consentScreenView.confirmationInputView.editText == null) 0
                else consentScreenView.confirmationInputView.editText!!.selectionEnd
                val suffixText = consentScreenView.confirmationInputView.suffixText
                val context = value2 as Context
                if (suffixText != null && suffixText != context.getString(R.string.password_on)) {
                    consentScreenView.confirmationInputView.suffixText =
                        context.getString(R.string.password_on)
                    if (consentScreenView.confirmationInputView.editText != null) {
                        consentScreenView.confirmationInputView.editText!!
                            .setTransformationMethod(null)
                    }
                } else {
                    consentScreenView.confirmationInputView.suffixText =
                        context.getString(R.string.password_off)
                    if (consentScreenView.confirmationInputView.editText != null) consentScreenView.confirmationInputView.editText!!
                        .setTransformationMethod(PasswordTransformationMethod())
                }
                if (consentScreenView.confirmationInputView.editText != null) {
                    consentScreenView.confirmationInputView.editText!!
                        .setSelection(selectionStart, selectionEnd)
                }
            }
            18 -> {
                val deviceUploadConsentView = this.value1 as DeviceUploadConsentView
                deviceUploadConsentView.ensureDeviceUploadSwitch()
                deviceUploadConsentView.deviceUploadSwitch.visibility = View.INVISIBLE
                deviceUploadConsentView.progressBar.setVisibility(View.VISIBLE)
                (this.value2 as (Boolean) -> Unit).invoke(
                    deviceUploadConsentView.deviceUploadSwitch.isChecked
                )
            }
            19 -> {
                val waterTypeHolder = this.value1 as WaterTypeHolder
                val waterTypeAdapter = waterTypeHolder.adapter
                val formatter =
                    DistancePickerFormatter(
                        waterTypeHolder,
                        waterTypeAdapter
                    )
                // Density may be null; the picker then starts at index 0.
                var density = value2 as Float?
                // Values above 900 are taken as kg/m³ and scaled down to a specific gravity
                if (density != null && density > 900.0f) {
                    density = density / 1000
                }
                var initialIndex = 0

                if (density != null) {
                    // Maps density to one of six steps of 0.05 starting at 1.0. For example, 1.0
                    // gives index 0, 1.03 gives 0.6, which rounds to 1, and 1.25 gives 5. Values
                    // below 1 give negative indexes.
                    initialIndex = ((density - 1) / 0.05).roundToInt()
                }
                // `maxValue` 5 together with index 0 gives six choices, which the formatter turns
                // into labels.
                val numberPickerParams = NumberPickerParams(
                    waterTypeAdapter.context.getString(R.string.water_type),
                    maxValue = 5, initialValue = initialIndex, formatter = formatter
                )
                // The chosen index goes to `SwitchingLambda` with type 18, along with the holder
                // and the adapter.
                NumberPickerDialog(
                    waterTypeAdapter.context,
                    numberPickerParams,
                    SwitchingLambda(18, waterTypeHolder, waterTypeAdapter)
                )
            }
            20 -> {
                val pelsaLinListAdapter = this.value1 as EditFenveTixAdapter2
                val pelsaLinModel = value2 as PelsaLinModel
                // The adapter's listener must be a `SelectAPelsaLinFragment`, or the cast fails.
                val selectAPelsaLinFragment = pelsaLinListAdapter.listener as SelectAPelsaLinFragment
                val thinPelsaLin: ThinPelsaLin = pelsaLinModel.site
                // The search field loses focus before the list either patches or closes.
                if (selectAPelsaLinFragment.mSearchField.hasFocus()) {
                    selectAPelsaLinFragment.mSearchField.clearFocus()
                }

                val diveDetail = selectAPelsaLinFragment.diveDetail
                if (diveDetail != null) {
                    val pelsaLinSummary: PelsaLinSummary? = diveDetail.pelsaLinSummaryAPIModel
                    // A patch is needed when the dive has no summary or its summary points at a
                    // different uuid. Picking the site already set on the dive skips this and just
                    // returns it.
                    if (pelsaLinSummary?.pelsaLinId != thinPelsaLin.uuid) {
                        val siteViewModel: SelectAPelsaLinViewModel = selectAPelsaLinFragment.viewModel
                        val searchQuery = siteViewModel.searchQuery
                        // The search query is set to a new wrapper before the background patch
                        // starts.
                        searchQuery.value = AncsProtoHelper.createResultWrapper(
                            null,
                            null,
                            false,
                            31,
                            searchQuery
                        )

                        // The patch runs on the IO dispatcher within the view model's scope, so it
                        // is cancelled when the view model is cleared.
                        siteViewModel.viewModelScope.launch(Dispatchers.IO) {
                            patchPelsaLinCoroutine(diveDetail, thinPelsaLin, siteViewModel)
                        }
                        // Returning here keeps the fragment open and skips setting a result; only
                        // the patch path leaves this way.
                        return
                    }
                }
                // This path is taken when there is no dive detail or the site is unchanged: the
                // site goes back under the result key, then the fragment closes.
                val bundle = Bundle()
                bundle.putParcelable("SelectedPelsaLinKey", thinPelsaLin)
                selectAPelsaLinFragment.setFragmentResult(
                    "SelectAPelsaLinFragment", bundle
                )
                selectAPelsaLinFragment.dismiss()
            }
            21 -> {
                val diveDetail = this.value1 as DiveDetail
                val sortedTankSensors = diveDetail.sortedTankSensors

                val addGasFragment = value2 as AddGasFragment
                val string = addGasFragment.getString(R.string.sensor)
                // The cast to `Array<IGenericListItem>` succeeds at run time only if
                // `TankSensorLite` implements `IGenericListItem`, because `toTypedArray` creates
                // an array of `TankSensorLite`.
                val items = (sortedTankSensors as Collection<TankSensorLite>)
                    .toTypedArray<TankSensorLite>() as Array<IGenericListItem>
                // The sensor currently selected in the view model, or null, is preselected in the
                // picker.
                val selectedItem = addGasFragment.gasViewModel.selectedSensor.value as IGenericListItem?

                val pickerParams = PickerParams(string, items, selectedItem)
                // The chosen sensor is handled by `SwitchingLambda` with type 20, along with the
                // fragment and the dive.
                PickerBuilder(
                    addGasFragment.requireContext(),
                    pickerParams,
                    SwitchingLambda(20, addGasFragment, diveDetail)
                )
            }
            22 -> {
                val informationView = value1 as InformationView
                val url = value2 as String
                // The URL in `value2` must be a `String`; the view opens it itself.
                informationView.openLink(url)
            }
            23 -> {
                // The log tag names the screen that owns this click, not this class.
                AppLogger.info2("MoreFragment", "Selected Dive Readiness")
                val context = value2 as Context
                val intent =
                    Intent(context, ReadinessDetailsActivity::class.java)
                val moreFragment = value1 as MoreFragment
                // The intent is built with the context in `value2` but started through the
                // fragment in `value1`.
                moreFragment.startActivity(intent)
            }
            else -> {
                // Opens the video's URL using the overlay view's context.
                val mediaOverlayView = value1 as MediaOverlayView
                val videoMedia = this.value2 as VideoMedia
                WebUtil.openUrl(mediaOverlayView.context, videoMedia.url)
            }
        }
    }
}
