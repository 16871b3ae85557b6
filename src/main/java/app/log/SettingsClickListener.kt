/*
 * Routes a click on a settings row to one of four behaviours, chosen by the integer kind fixed at
 * construction. For a dynamic-settings row it opens an external setting, a child screen, a section
 * or a value dialog; it also handles a device action row, flips a switch row, and validates and
 * submits text typed into a dialog field. The five untyped fields hold different objects for each
 * kind, and onClick casts them back, so the constructor used must match the branch that later
 * reads them. The two typed constructors fix kinds 1 and 2, so kind 0 and the text-field branch
 * can only come from the general constructor with an explicit kind. Most dialog cases inflate a
 * layout, launch coroutines on the scope LifecycleScopes returns for the context to fill the
 * pickers, and hand the built AlertDialog to DiveSettingsTransformer.showDialog.
 */
package app.log

import android.app.AlertDialog
import kotlinx.coroutines.launch
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.callback.ResultCallback
import app.devices.FindMyDeviceTransform
import app.devicescan.prereq.DialogClickListener
import app.devicesettings.CustomViewClickHelper
import app.devicesettings.PreferredActivityTrackerView
import app.dialog2.CriticalSwimSpeedSuspendLambda
import app.dialog2.CustomStrideStepsDialog
import app.dialog2.DailyStepsGoalDialog
import app.dialog2.DatePickerSuspendLambda
import app.dialog2.FloorsClimbedGoalDialog
import app.dialog2.FrameHeightPickerSuspendLambda
import app.dialog2.FrameHydrationPopupSuspendLambda
import app.dialog2.FrameMenstrualPickerSuspendLambda
import app.dialog2.GoalDialog
import app.dialog2.HeightPickerDialog
import app.dialog2.IntensityZonePickerSuspendLambda
import app.dialog2.MeridiesPickerSuspendLambda
import app.dialog2.NumberPickerSetupSuspendLambda
import app.dialog2.PickerDialogContext
import app.dialog2.StepsDistanceDialog
import app.dialog2.TimeSelectionDialog
import app.dialog2.TimeSelectionPickerSuspendLambda
import app.dialog2.TotalBottomTimeDialog
import app.dialog2.WeightPickerSuspendLambda
import app.dialog3.FieldAdapter
import app.dive.util.CommonUtils
import connection.ConnectionUtils
import app.heightpicker.HeightPickerChangeListener
import app.heightpicker.PickerDialogClickListener
import app.settings.bridge.SettingsBridge
import app.settings2.SettingsRowTransform
import app.settings5.SettingsAttributeHandler
import app.ui.actionbar.RowType
import app.util2.DynamicSettingsLogger
import app.util2.LifecycleScopes
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.ui.EditTextData
import device.bluetooth.DeviceTransform
import dialog.DialogCallbackHolder
import app.dialog.DialogClickHandler
import app.settings3.DynamicSettingsInitializer
import app.settings11.DiveSettingsTransformer
import ui.settings.SettingsItemView

/**
 * Click listener shared by several settings rows; [kind] selects which behaviour runs.
 */
class SettingsClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. The typed constructors set 1 or 2, 0 selects the
     * dynamic-settings row handling, and any other value selects the text-field validation branch.
     */
    @JvmField val kind: Int
    /**
     * Untyped slot whose meaning depends on kind, as with target, map, transform and extra below.
     * For kind 0 it is the Fragment, for 1 the view model, for 2 the device fragment, and
     * otherwise the EditTextData filter. A wrong type for the chosen kind fails with
     * ClassCastException only when the row is clicked, not here.
     */
    @JvmField val host: Any?
    @JvmField val target: Any?
    @JvmField val map: Any?
    @JvmField val transform: Any?
    @JvmField val extra: Any?

    constructor(transform: DeviceTransform?, target: SettingsDeviceFragment?, host: SettingsViewModel?, map: Map<*, *>?, extra: SettingsItemView?) : super() {
        // Kind 1 serves device action rows. The parameters land in different slots than their
        // order suggests: target holds the SettingsDeviceFragment, host the view model, transform
        // the DeviceTransform and extra the row view.
        this.kind = 1
        this.host = host
        this.map = map
        this.target = target
        this.transform = transform
        this.extra = extra
    }

    constructor(host: SettingsDeviceFragment?, target: SettingsRowTransform?, transform: SettingsViewModel?, map: Map<*, *>?, extra: SwitchCompat?) : super() {
        // Kind 2 serves switch rows. host is the fragment checked for a device connection, target
        // the row transform that writes the value, transform the view model it writes through, and
        // extra the SwitchCompat whose state is inverted.
        this.kind = 2
        this.host = host
        this.target = target
        this.transform = transform
        this.map = map
        this.extra = extra
    }

    /**
     * General form that takes kind explicitly. It is the only way to build kind 0 or the
     * text-field branch, and the caller must put into each slot the type that branch casts it to.
     */
    constructor(host: Any?, target: Any?, map: Any?, transform: Any?, extra: Any?, kind: Int) : super() {
        this.kind = kind
        this.host = host
        this.target = target
        this.map = map
        this.transform = transform
        this.extra = extra
    }

    /**
     * Dispatches on kind. Each branch casts the untyped slots back to the types its constructor
     * stored and applies !! to the ones it needs, so a null in such a slot throws
     * NullPointerException at click time.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Dynamic-settings row: host is a Fragment, target the dynamic-settings view model,
            // map the row's setting map, transform a SettingsAttributeHandler and extra the
            // transform type name. The row's data picks the action in a fixed priority: an
            // external plugin name first, then a child submenu, then a section name, and only when
            // all three are null the transform type.
            0 -> {
                val fragment = host as Fragment?
                val mSettingsViewModel = target as com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel?
                val currentSettingMap = map as Map<String, Any>
                // The fragment must be non-null or the !! throws. If its activity is not a
                // SettingsBaseActivity, as? yields null and every action below is skipped.
                val baseActivity = fragment!!.activity as? com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
                if (baseActivity != null) {
                    // Without an internet connection the click does nothing and falls through to
                    // the return after this block.
                    if (baseActivity.checkInternet()) {
                        // Checked first, so a row that carries both an external plugin name and
                        // children opens the external setting, never the children.
                        val externalPluginName = mSettingsViewModel!!.getExternal(currentSettingMap)
                        if (externalPluginName != null) {
                            TransformLogger.logger.info("setDoubleLabelClickListener: External $externalPluginName clicked")
                            SettingsBridge.openExternalSetting(externalPluginName, currentSettingMap, mSettingsViewModel, fragment)

                        } else {
                            // Children take priority over a section name when a row has both.
                            val targetSubMenu = mSettingsViewModel.getChild(currentSettingMap)
                            if (targetSubMenu != null) {
                                TransformLogger.logger.info("setDoubleLabelClickListener: view with children clicked")
                                // The child value must be a Map; its keys are taken to be strings
                                // without a check.
                                SettingsBridge.navigateToChildSettings(fragment, mSettingsViewModel, currentSettingMap, targetSubMenu as Map<String, Any>)

                            } else {
                                // A section returns at once, so the transform handling below runs
                                // only for rows with no external name, no child and no section.
                                val sectionName = mSettingsViewModel.getSection(currentSettingMap)
                                if (sectionName != null) {
                                    TransformLogger.logger.info("setDoubleLabelClickListener: Section $sectionName clicked")
                                    SettingsBridge.openSettingsSection(fragment, sectionName)
                                    return
                                }
                                // For kind 0, transform must be a SettingsAttributeHandler and
                                // extra a String. Anything else throws ClassCastException here,
                                // after the three earlier lookups have already run.
                                val mSettingsAttributeHandler = transform as SettingsAttributeHandler
                                val typeName = extra as String
                                TransformLogger.logger.info("setDoubleLabelClickListener: View with transform type $typeName was clicked")
                                TransformLogger.logger.info("handleTransformAction: for transform $typeName")
                                // Each case builds the editor for this setting from the same
                                // handler, view model and map. The trailing integer given to the
                                // shared dialog classes picks their variant: customStrideDistance
                                // and totalSteps both use StepsDistanceDialog, with 0 and 1.
                                when (typeName) {
                                    "customStrideDistance" -> {
                                        // requireContext throws IllegalStateException if the
                                        // fragment is not attached. Each case fetches the context
                                        // only once its type name has matched.
                                        val context = fragment.requireContext()
                                        StepsDistanceDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 0).showDialog()
                                    }
                                    "customStrideSteps" -> {
                                        val context = fragment.requireContext()
                                        CustomStrideStepsDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap).showDialog()
                                    }
                                    "dailySteps" -> {
                                        val context = fragment.requireContext()
                                        DailyStepsGoalDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap).showDialog()
                                    }
                                    "birthdate", "datePicker" -> {
                                        // Birthdate and generic dates share one path. The picker
                                        // context with variant 1 is handed to
                                        // DatePickerSuspendLambda, launched as a coroutine rather
                                        // than shown by a direct call.
                                        val context = fragment.requireContext()
                                        val datePicker = PickerDialogContext(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 1)
                                        (LifecycleScopes.scopeFor(context)).launch(block = DatePickerSuspendLambda(datePicker))
                                    }
                                    "default" -> {
                                        // A null child map here is not an error; the click simply
                                        // does nothing.
                                        val childMap = mSettingsViewModel.getChild(currentSettingMap)
                                        if (childMap != null) {
                                            SettingsBridge.navigateToChildSettings(fragment, mSettingsViewModel, currentSettingMap, childMap as Map<String, Any>)
                                        }
                                    }
                                    "dailyFloorsClimbed" -> {
                                        val context = fragment.requireContext()
                                        FloorsClimbedGoalDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap).showDialog()
                                    }
                                    "totalSteps" -> {
                                        val context = fragment.requireContext()
                                        StepsDistanceDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 1).showDialog()
                                    }
                                    "pickerLabel", "picker" -> {
                                        // Single-column picker: a coroutine fills the picker and
                                        // its label while the dialog is built, and the OK
                                        // listener, DialogClickListener code 7, gets the holder
                                        // and the picker. Cancel has no listener, so it only
                                        // closes the dialog.
                                        val context = fragment.requireContext()
                                        val numberDialog = DialogCallbackHolder(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 10)
                                        (numberDialog.logger as DynamicSettingsLogger).debug("showNumberPicker: ")
                                        // Both column views are looked up by id before the
                                        // coroutine that fills them is launched, because they are
                                        // passed to it as arguments.
                                        val dialogView = View.inflate(context, R.layout.settings_picker_dialog_p17, null)
                                        val numberPicker = dialogView.findViewById<NumberPicker>(R.id.picker_column_number)
                                        val label = dialogView.findViewById<StyledTextView>(R.id.picker_column_label)
                                        (LifecycleScopes.scopeFor(context)).launch(block = NumberPickerSetupSuspendLambda(numberDialog, label, numberPicker))
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok),
                                                DialogClickListener(7, numberDialog, numberPicker))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        // Each dialog built in this when is shown through
                                        // DiveSettingsTransformer.showDialog with the same context
                                        // rather than by calling dialog.show().
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "heightPicker" -> {
                                        // Two-column height picker. Its fields are assigned one by
                                        // one rather than through a constructor, and context must
                                        // be set first because the scopes below are looked up from
                                        // heightPicker.context.
                                        val context = fragment.requireContext()
                                        val heightPicker = HeightPickerDialog()
                                        heightPicker.context = context
                                        heightPicker.attributeHandler = mSettingsAttributeHandler
                                        heightPicker.viewModel = mSettingsViewModel
                                        heightPicker.settingMap = currentSettingMap
                                        heightPicker.logger = DynamicSettingsLogger("HeightPicker", "HEIGHT")
                                        (heightPicker.logger as DynamicSettingsLogger).debug("showHeightPicker: ")
                                        val dialogView = View.inflate(context, R.layout.settings_two_picker_dialog_p17, null)
                                        val numberPicker1 = dialogView.findViewById<NumberPicker>(R.id.height_picker_primary)
                                        val label1 = dialogView.findViewById<StyledTextView>(R.id.height_picker_primary_unit)
                                        (LifecycleScopes.scopeFor(heightPicker.context as Context)).launch(block = FrameHeightPickerSuspendLambda(heightPicker, 1, numberPicker1, label1))
                                        val numberPicker2 = dialogView.findViewById<NumberPicker>(R.id.height_picker_secondary)
                                        val label2 = dialogView.findViewById<StyledTextView>(R.id.height_picker_secondary_unit)
                                        (LifecycleScopes.scopeFor(heightPicker.context as Context)).launch(block = FrameHeightPickerSuspendLambda(heightPicker, 2, numberPicker2, label2))
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok),
                                                PickerDialogClickListener(heightPicker, numberPicker1, numberPicker2, 2))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        // The dialog is shown before the second column's maximum
                                        // is set, so the cap below is applied to a dialog that is
                                        // already visible.
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                        // The second picker's range depends on the value of the first one
                                        if (numberPicker1.value >= heightPicker.thresholdValue) {
                                            numberPicker2.maxValue = heightPicker.maxAtThreshold
                                        } else {
                                            numberPicker2.maxValue = heightPicker.maxBelowThreshold
                                        }
                                        // Registered after the initial cap, so later changes to
                                        // the first column go to HeightPickerChangeListener, which
                                        // receives both pickers and the heightPicker state.
                                        numberPicker1.setOnValueChangedListener(HeightPickerChangeListener(numberPicker1, heightPicker, numberPicker2, 1))
                                    }
                                    "hydrationDailyGoal" -> {
                                        // Hydration goal and intensity minutes share GoalDialog,
                                        // told apart by variant 0 or 1.
                                        val context = fragment.requireContext()
                                        GoalDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 0).showDialog()
                                    }
                                    "intensityMinutes" -> {
                                        val context = fragment.requireContext()
                                        GoalDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 1).showDialog()
                                    }
                                    "moderateIntensityZone", "vigorousIntensityZone" -> {
                                        // Intensity zones hide the label column and store the
                                        // picker on the holder. The coroutine and the OK handler
                                        // therefore reach it through zoneDialog rather than as
                                        // arguments.
                                        val context = fragment.requireContext()
                                        val zoneDialog = DialogCallbackHolder(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 9)
                                        (zoneDialog.logger as DynamicSettingsLogger).debug("showDialog: ")
                                        val dialogView = View.inflate(context, R.layout.settings_picker_dialog_p17, null)
                                        val label = dialogView.findViewById<View>(R.id.picker_column_label)
                                        (label as StyledTextView).visibility = View.GONE
                                        val numberPicker = dialogView.findViewById<View>(R.id.picker_column_number)
                                        zoneDialog.numberPicker = numberPicker as NumberPicker
                                        (LifecycleScopes.scopeFor(context)).launch(block = IntensityZonePickerSuspendLambda(zoneDialog))
                                        // Not cancelable and with no negative button, so back or a
                                        // tap outside cannot close this dialog; OK, handled by
                                        // DialogClickHandler with code 13, is its only button.
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap)).setView(dialogView)
                                            .setPositiveButton(context.getString(R.string.settings_dialog_ok_p17), DialogClickHandler(zoneDialog, 13))
                                            .setCancelable(false).create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "weightPicker" -> {
                                        val context = fragment.requireContext()
                                        // Weight reuses the two-column layout and its
                                        // height_picker ids. PickerDialogContext variant 3 and
                                        // listener code 4 set this use apart from the other uses
                                        // of the same classes.
                                        val weightPicker = PickerDialogContext(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 3)
                                        val pickerContext = weightPicker.context
                                        weightPicker.logger.debug("showWeightPicker: ")
                                        val dialogView = View.inflate(context, R.layout.settings_two_picker_dialog_p17, null)
                                        val numberPicker1 = dialogView.findViewById<NumberPicker>(R.id.height_picker_primary)
                                        val label1 = dialogView.findViewById<StyledTextView>(R.id.height_picker_primary_unit)
                                        (LifecycleScopes.scopeFor(pickerContext)).launch(block = WeightPickerSuspendLambda(weightPicker, 1, numberPicker1, label1))
                                        val numberPicker2 = dialogView.findViewById<NumberPicker>(R.id.height_picker_secondary)
                                        val label2 = dialogView.findViewById<StyledTextView>(R.id.height_picker_secondary_unit)
                                        (LifecycleScopes.scopeFor(pickerContext)).launch(block = WeightPickerSuspendLambda(weightPicker, 2, numberPicker2, label2))
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok),
                                                PickerDialogClickListener(weightPicker, numberPicker1, numberPicker2, 4)).setView(dialogView)
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "sleepBedTimePicker", "sleepWakeTimePicker", "timePicker" -> {
                                        // Three columns (hours, minutes and meridies), each an
                                        // included view whose picker has the shared
                                        // picker_column_number id. The picker must therefore be
                                        // looked up inside its column view, not from the dialog
                                        // root, or every lookup would return the same view.
                                        val context = fragment.requireContext()
                                        val timeDialog = TimeSelectionDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap)
                                        val dialogView = View.inflate(context, R.layout.settings_time_of_day_picker_dialog_p17, null)
                                        val hoursView = dialogView.findViewById<View>(R.id.time_picker_hours)
                                        timeDialog.hoursView = hoursView
                                        val hoursPicker = hoursView.findViewById<View>(R.id.picker_column_number)
                                        timeDialog.hoursPicker = hoursPicker as NumberPicker
                                        val minutesView = dialogView.findViewById<View>(R.id.time_picker_minutes)
                                        timeDialog.minutesView = minutesView
                                        val minutesPicker = minutesView.findViewById<View>(R.id.picker_column_number)
                                        timeDialog.minutesPicker = minutesPicker as NumberPicker
                                        val meridiesView = dialogView.findViewById<View>(R.id.time_picker_meridies)
                                        timeDialog.meridiesView = meridiesView
                                        val meridiesPicker = meridiesView.findViewById<View>(R.id.picker_column_number)
                                        timeDialog.meridiesPicker = meridiesPicker as NumberPicker
                                        (LifecycleScopes.scopeFor(context)).launch(block = TimeSelectionPickerSuspendLambda(timeDialog, 1, timeDialog.hoursPicker))
                                        (LifecycleScopes.scopeFor(context)).launch(block = TimeSelectionPickerSuspendLambda(timeDialog, 2, timeDialog.minutesPicker))
                                        (LifecycleScopes.scopeFor(context)).launch(block = MeridiesPickerSuspendLambda(timeDialog, timeDialog.meridiesPicker))
                                        // The OK handler, code 14, receives only timeDialog, which
                                        // is why each column view and picker was stored on it
                                        // above.
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok), DialogClickHandler(timeDialog, 14))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "totalBottomTimePicker" -> {
                                        // Like the time picker, but with hours, minutes and
                                        // seconds, each with its own label. Unlike the other
                                        // pickers in this when, setupPicker runs directly in
                                        // onClick instead of in a coroutine, so the columns are
                                        // filled before the dialog is built.
                                        val context = fragment.requireContext()
                                        val bottomTimeDialog = TotalBottomTimeDialog(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap)
                                        val dialogView = View.inflate(context, R.layout.settings_bottom_time_picker_dialog_p17, null)
                                        val hoursView = dialogView.findViewById<View>(R.id.time_picker_hours)
                                        bottomTimeDialog.hoursView = hoursView
                                        val hoursPicker = hoursView.findViewById<View>(R.id.picker_column_number)
                                        bottomTimeDialog.hoursPicker = hoursPicker as NumberPicker
                                        val hoursLabel = bottomTimeDialog.hoursView.findViewById<View>(R.id.picker_column_label)
                                        bottomTimeDialog.hoursTextView = hoursLabel as StyledTextView
                                        val minutesView = dialogView.findViewById<View>(R.id.time_picker_minutes)
                                        bottomTimeDialog.minutesView = minutesView
                                        val minutesPicker = minutesView.findViewById<View>(R.id.picker_column_number)
                                        bottomTimeDialog.minutesPicker = minutesPicker as NumberPicker
                                        val minutesLabel = bottomTimeDialog.minutesView.findViewById<View>(R.id.picker_column_label)
                                        bottomTimeDialog.minutesTextView = minutesLabel as StyledTextView
                                        val secondsView = dialogView.findViewById<View>(R.id.time_picker_seconds)
                                        bottomTimeDialog.secondsView = secondsView
                                        val secondsPicker = secondsView.findViewById<View>(R.id.picker_column_number)
                                        bottomTimeDialog.secondsPicker = secondsPicker as NumberPicker
                                        val secondsLabel = bottomTimeDialog.secondsView.findViewById<View>(R.id.picker_column_label)
                                        bottomTimeDialog.secondsTextView = secondsLabel as StyledTextView
                                        // Indexes 1, 2 and 3 tell setupPicker which column it is
                                        // filling. The label lookups above must run first, because
                                        // the text views are read from bottomTimeDialog here.
                                        bottomTimeDialog.setupPicker(1, bottomTimeDialog.hoursPicker, bottomTimeDialog.hoursTextView)
                                        bottomTimeDialog.setupPicker(2, bottomTimeDialog.minutesPicker, bottomTimeDialog.minutesTextView)
                                        bottomTimeDialog.setupPicker(3, bottomTimeDialog.secondsPicker, bottomTimeDialog.secondsTextView)
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok), DialogClickHandler(bottomTimeDialog, 15))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "periodDuration", "periodCycleLength" -> {
                                        // Cycle length and period duration share one single-column
                                        // dialog with PickerDialogContext variant 2. Its OK
                                        // listener is DialogClickListener code 6, where the
                                        // generic picker uses code 7.
                                        val context = fragment.requireContext()
                                        val cyclePicker = PickerDialogContext(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 2)
                                        cyclePicker.logger.debug("showMenstrualCyclePicker: ")
                                        val dialogView = View.inflate(context, R.layout.settings_picker_dialog_p17, null)
                                        val numberPicker = dialogView.findViewById<NumberPicker>(R.id.picker_column_number)
                                        val label = dialogView.findViewById<StyledTextView>(R.id.picker_column_label)
                                        (LifecycleScopes.scopeFor(context)).launch(block = FrameMenstrualPickerSuspendLambda(cyclePicker, numberPicker, label))
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok),
                                                DialogClickListener(6, cyclePicker, numberPicker))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "hydrationContainer" -> {
                                        // Combines a typed amount with a unit picker. The OK
                                        // listener gets both the input field and the picker,
                                        // together with the holder.
                                        val context = fragment.requireContext()
                                        val hydrationDialog = DialogCallbackHolder(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 8)
                                        (hydrationDialog.logger as DynamicSettingsLogger).debug("showHydrationPopup: ")
                                        val dialogView = View.inflate(context, R.layout.settings_hydration_picker_dialog_p17, null)
                                        val inputField = dialogView.findViewById<EditText>(R.id.hydration_amount_input)
                                        val picker = dialogView.findViewById<NumberPicker>(R.id.hydration_unit_picker)
                                        (LifecycleScopes.scopeFor(context)).launch(block = FrameHydrationPopupSuspendLambda(hydrationDialog, picker, inputField))
                                        val dialog = AlertDialog.Builder(context, R.style.SettingsPickerDialogTheme_p17)
                                            .setTitle(mSettingsAttributeHandler.getTitle(mSettingsViewModel, currentSettingMap))
                                            .setPositiveButton(context.getString(R.string.settings_ok),
                                                PickerDialogClickListener(hydrationDialog, inputField, picker))
                                            .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView)
                                            .create()
                                        DiveSettingsTransformer.showDialog(dialog, context)
                                    }
                                    "criticalSwimSpeedPicker" -> {
                                        // No dialog is built in this case. Everything after the
                                        // PickerDialogContext with variant 0 is left to
                                        // CriticalSwimSpeedSuspendLambda.
                                        val context = fragment.requireContext()
                                        val swimSpeedPicker = PickerDialogContext(context, mSettingsAttributeHandler, mSettingsViewModel, currentSettingMap, 0)
                                        (LifecycleScopes.scopeFor(context)).launch(block = CriticalSwimSpeedSuspendLambda(swimSpeedPicker))
                                    }
                                    else -> {
                                        // Unknown type names are only logged and the click has no
                                        // other effect.
                                        TransformLogger.logger.error("setDoubleLabelClickListener: unknown transform type $typeName")
                                    }
                                }
                            }
                        }
                    }
                    // Reached after every path inside the activity check, including no internet.
                    // The getAppTunnel call below therefore runs only when the activity is not a
                    // SettingsBaseActivity.
                    return
                }
                DynamicSettingsInitializer.getAppTunnel()
            }
            // Device action row: host is the view model, target the SettingsDeviceFragment, map
            // the row's setting map, transform the DeviceTransform and extra the row view. The
            // type read from the map chooses between the preferred activity tracker, three
            // external-navigation types and an error log for anything else.
            1 -> {
                (host as SettingsViewModel?)!!.javaClass
                // getType is called through the class name, so the line above only forces a
                // NullPointerException when host is null.
                val settingType = SettingsViewModel.getType(map as Map<String, Any?>)
                val rowType = RowType.ACTION
                // When the activity is a SettingsBaseActivity, its connection check decides and
                // the method returns whatever the result. The fragment-context network check below
                // runs only as the fallback for other activities.
                if (settingType == "PREFERRED_ACTIVITY_TRACKER") {
                    val deviceFragment = target as SettingsDeviceFragment?
                    val baseActivity = try {
                        // as? yields null for any other activity type, which sends control to the
                        // fallback below.
                        deviceFragment!!.activity as? SettingsBaseActivity
                    } catch (e: ClassCastException) {
                        null
                    }
                    if (baseActivity != null) {
                        if (baseActivity.checkInternetConnection()) {
                            run {
                                val transformValue = transform as DeviceTransform?
                                val isFindMy = transformValue is FindMyDeviceTransform
                                val item = extra as SettingsItemView?
                                if (isFindMy && item is PreferredActivityTrackerView) {
                                    CustomViewClickHelper.LOG.logDebug("User has clicked on preferred activity tracker.")
                                    ((transform as DeviceTransform?)!! as FindMyDeviceTransform).onFindMyDeviceClicked(deviceFragment!!, item as ResultCallback)
                                } else {
                                    CustomViewClickHelper.LOG.logLoggerError("Unknown transform " + transformValue + " and view " + item + " for preferred activity tracker ", null)
                                }
                            }
                        }
                        return
                    }
                    // Fallback for activities of other types. It repeats the tracker handling,
                    // gated instead on isNetworkConnected for the fragment's context, and the
                    // fragment must be non-null.
                    if (com.bumptech.glide.isNetworkConnected(deviceFragment!!.requireContext())) {
                        val transformValue = transform as DeviceTransform?
                        val isFindMy = transformValue is FindMyDeviceTransform
                        val item = extra as SettingsItemView?
                        if (isFindMy && item is PreferredActivityTrackerView) {
                            CustomViewClickHelper.LOG.logDebug("User has clicked on preferred activity tracker.")
                            ((transform as DeviceTransform?)!! as FindMyDeviceTransform).onFindMyDeviceClicked(deviceFragment!!, item as ResultCallback)
                        } else {
                            CustomViewClickHelper.LOG.logLoggerError("Unknown transform " + transformValue + " and view " + item + " for preferred activity tracker ", null)
                        }
                    }
                } else if (settingType == "HELP_AND_INFO" || settingType == "FEATURE_SETUP" || settingType == "AVAILABLE_ACCESSORIES") {
                    // These three types share one action, navigateToExternal with the type and
                    // map. It uses the same activity-first, fragment-context-fallback connection
                    // check as the tracker branch.
                    val deviceFragment = target as SettingsDeviceFragment?
                    val baseActivity = try {
                        deviceFragment!!.activity as? SettingsBaseActivity
                    } catch (e: ClassCastException) {
                        null
                    }
                    if (baseActivity != null) {
                        if (baseActivity.checkInternetConnection()) {
                            com.bumptech.glide.navigateToExternal(deviceFragment!!, settingType, map as Map<String, Any>)
                        }
                        return
                    }
                    if (com.bumptech.glide.isNetworkConnected(deviceFragment!!.requireContext())) {
                        com.bumptech.glide.navigateToExternal(deviceFragment!!, settingType, map as Map<String, Any>)
                    }
                } else {
                    // Any other type performs no action, whether or not there is a connection.
                    CustomViewClickHelper.LOG.logLoggerError("Do not know the custom view type $map. cannot do any action.", null)
                }
            }
            // Switch row: nothing happens unless ConnectionUtils reports the device as connected
            // for this fragment. The value written is the inverse of the switch's current state,
            // so a checked switch sends false. This code does not change the switch view itself.
            2 -> {
                val deviceFragment = host as SettingsDeviceFragment?
                if (ConnectionUtils.checkDeviceConnected(deviceFragment!!)) {
                    val switchRow = extra as SwitchCompat?
                    val toggledValue = !switchRow!!.isChecked
                    (target as SettingsRowTransform?)!!.setSwitchValue(transform as SettingsViewModel, map as Map<String, Any?>?, toggledValue)
                }
            }
            else -> {
                // Text-field branch for every kind other than 0, 1 and 2. target is a
                // FieldAdapter, host the EditTextData that validates, map the AlertDialog,
                // transform a one-argument callback taking the text, and extra the Context for the
                // error toast.
                val mEditText = (target as FieldAdapter?)!!.editText()
                // A null text reaches isValid as null rather than as an empty string.
                val currentValue = if (mEditText.text != null) mEditText.text.toString() else null
                // Invalid input leaves the dialog open. For a number field a short toast shows the
                // out-of-range message; for any other field nothing is shown.
                val filter = host as EditTextData?
                if (filter!!.isValid(currentValue)) {
                    (map as AlertDialog?)!!.dismiss()
                    // The text is read again from the field after dismiss rather than reusing
                    // currentValue, then passed to the callback, whose return value is ignored.
                    val updatedValue = (target as FieldAdapter?)!!.editText().text.toString()
                    (transform as kotlin.jvm.functions.Function1<String, *>?)!!.invoke(updatedValue)
                } else if (filter.isNumberField()) {
                    // extra must be a Context for this branch, since Toast.makeText uses it to
                    // show the message.
                    val ctx = extra as Context?
                    val errorMessage = filter.outOfRangeErrorMessage
                    Toast.makeText(ctx, errorMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
