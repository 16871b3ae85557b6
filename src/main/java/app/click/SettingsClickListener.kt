/*
 * Turns a click on a settings row, or on a media thumbnail, into the action its classId selects:
 * applying a value, flipping a switch, navigating, or opening one of several picker dialogs. Each
 * picker kind first requires a connected device. It then reads the row's options from
 * SettingsViewModel through the row's attribute map and packs them into a metadata map keyed by
 * strings such as MINIMUM_VALUE and SELECTED_VALUE. It reads that map back to frame NumberPicker
 * columns or platform dialogs. Picker dialogs are shown through DiveHelper.showDialog with an OK
 * handler object built here, so whatever OK does happens in those handlers, not in this class.
 */
package app.click

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Toast
import app.accessibility.RtsLogger
import app.accessibility.setAbbreviationText
import app.devicesetup.pairing.ViewBindingHolder
import app.badges.UiLambdas
import app.clicks.TextWatcherDispatcher
import app.datepicker.DatePickerDateSetListener
import app.datepicker.DatePickerFormatter
import app.datepicker.DatePickerHelper
import app.devices.SwitchLambda
import app.dialog.DialogClickHandler
import app.dialogs.TodPickerDialogHelper
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.R
import connection.ConnectionUtils
import app.gear.list.DiveHelper
import settings.views.SwitchView
import settings.views.SelectionListener
import app.heightpicker.HeightPickerChangeListener
import app.heightpicker.HeightPickerHelper
import app.heightpicker.HeightPickerTransform
import app.heightpicker.PickerDialogClickListener
import app.welritec.DialogKeyListener
import app.welritec.DialogShowListener
import app.welritec.IntegerInputController
import app.welritec.IntegerInputPreference
import app.sessionhistory.DispatchingClickListener
import maps.getIntFromMap
import settings.WelriTecFormatter
import app.welnonix.init.WelnoNixInitializer
import app.settingsedit.EditTextTransform
import app.settings.picker.FloatPickerDisplayTransform
import app.settings.picker.PickerBinding
import app.settings.picker.PickerChangeListener
import settings.selection.SelectionLogger
import app.helpers.PairingHelper
import app.settings10.BasicClickHelper
import app.settings10.ViewCoordinatorUtility
import app.settings5.SettingsTransform
import app.timeofday.TodPickerListener
import app.timeofday.TodValueFormatter
import app.timepicker.PickerTime
import app.timepicker.TimePickerController
import app.timepicker.TimePickerSummary
import app.timepicker.TimePickerValueListener
import app.ui.actionbar.RowType
import app.ui.helper.DiveUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime
import org.joda.time.base.BaseDateTime
import java.util.Locale
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel as DynamicSettingsViewModel

/**
 * One listener type serves many row kinds. classId picks the branch, and each branch casts owner,
 * voiceCommand, target and callback to its own types. An instance built with the wrong objects for
 * its classId therefore fails with ClassCastException at click time, not at construction. Values
 * other than 0..13 go to BasicClickHelper. Kinds 3 and 9, which no file creates, stand in
 * SettingsClickListenerUnusedRoles.
 */
class SettingsClickListener(
    val owner: Any,
    val voiceCommand: Any,
    val target: Any,
    val callback: Any,
    val classId: Int,
) : View.OnClickListener {

    /**
     * Builds and shows a three-column hours, minutes and seconds dialog for a time-span row,
     * framed from the row's minimum, maximum, selected value and second step. Nothing happens when
     * the device is not connected. Column state lives on a TimePickerController. The first framing
     * pass has to run before the end-of-range checks, because those checks read the pickers'
     * current indexes.
     */
    private fun showTimePicker(view: View) {
        val fragment = owner as SettingsDeviceFragment
        if (ConnectionUtils.checkDeviceConnected(fragment)) {
            val formatter = voiceCommand as TimePickerSummary
            val map = callback as Map<String, Any?>
            val model = target as SettingsViewModel
            // The views, bounds and value lists set below are stored on this controller, which is
            // also handed to framePicker, the refresh calls, the value listeners and the OK
            // handler.
            val controller = TimePickerController(fragment, formatter, model, map)
            val logger = controller.logger
            logger.logDebug("showTimePicker:")
            val context = controller.context
            // The layout is inflated without a parent; it joins the dialog only when passed to
            // setView further down.
            val dialogView = View.inflate(context, R.layout.settings_time_picker_dialog, null)
            logger.logDebug("assignViews:")
            val hoursView = dialogView.findViewById<View>(R.id.time_picker_hours)
            controller.hoursView = hoursView
            // Each column is looked up inside its own container. The three columns share inner id
            // R.id.picker_column_number, so searching dialogView directly would return the same first picker for
            // all three.
            controller.hoursPicker = hoursView.findViewById(R.id.picker_column_number)
            val minutesView = dialogView.findViewById<View>(R.id.time_picker_minutes)
            controller.minutesView = minutesView
            controller.minutesPicker = minutesView.findViewById(R.id.picker_column_number)
            val secondsView = dialogView.findViewById<View>(R.id.time_picker_seconds)
            controller.secondsView = secondsView
            controller.secondsPicker = secondsView.findViewById(R.id.picker_column_number)

            // Missing options fall back field by field: selected and minimum become 00:00:00,
            // maximum becomes 23:59:59, and a granularity that is absent, zero or negative becomes
            // a 1-second step. Each present value is a seconds count turned into a PickerTime by
            // TimePickerSummary.splitSeconds.
            val options = model.getTimePicker(map)
            val selected = options?.seconds
            val granularity = if (options != null && options.granularity > 0L) options.granularity.toInt() else 1
            val selectedTime = if (selected != null) TimePickerSummary.splitSeconds(selected.toLong()) else PickerTime(0, 0, 0)
            val minimum = options?.minimum
            val minimumTime = if (minimum != null) TimePickerSummary.splitSeconds(minimum.toLong()) else PickerTime(0, 0, 0)
            val maximum = options?.maximum
            val maximumTime = if (maximum != null) TimePickerSummary.splitSeconds(maximum.toLong()) else PickerTime(23, 59, 59)
            // The parsed values go into the same string-keyed metadata shape the other pickers use
            // and are read straight back below with the same defaults, so a value of the wrong
            // type under a key quietly yields the default instead of failing.
            controller.metadata = hashMapOf(
                "MINIMUM_VALUE" to minimumTime,
                "MAXIMUM_VALUE" to maximumTime,
                "GRANULARITY" to granularity,
                "SELECTED_VALUE" to selectedTime,
            )

            logger.logDebug("parseMetaData:")
            controller.minimumTime = controller.metadata["MINIMUM_VALUE"] as? PickerTime ?: PickerTime(0, 0, 0)
            controller.maximumTime = controller.metadata["MAXIMUM_VALUE"] as? PickerTime ?: PickerTime(23, 59, 59)
            controller.currentTime = controller.metadata["SELECTED_VALUE"] as? PickerTime ?: PickerTime(0, 0, 0)
            controller.secondStep = controller.metadata["GRANULARITY"] as? Int ?: 1
            // Each PickerTime is copied into separate hour, minute and second bounds, because the
            // framing and narrowing below compare one column at a time.
            val minTime = controller.minimumTime
            controller.minimumHour = minTime.hours
            val maxTime = controller.maximumTime
            controller.maximumHour = maxTime.hours
            val currentTime = controller.currentTime
            controller.selectedHour = currentTime.hours
            controller.minimumMinute = minTime.minutes
            controller.maximumMinute = maxTime.minutes
            controller.selectedMinute = currentTime.minutes
            controller.minimumSecond = minTime.seconds
            controller.maximumSecond = maxTime.seconds
            controller.selectedSecond = currentTime.seconds

            logger.logDebug("initializePickerList:")
            // hourValues, minuteValues and secondValues are the controller's lists that
            // framePicker fills; indexing one with its picker's value gives the number actually
            // shown, which is how the checks below read the current hour and minute.
            val hourValues = controller.hourValues
            // In this first pass hours span only minimumHour..maximumHour, while minutes and seconds take
            // the full 0..59. Only seconds use the granularity step. The end-of-range narrowing
            // follows.
            controller.framePicker(controller.hoursPicker, controller.minimumHour, controller.maximumHour, controller.selectedHour, 1, hourValues)
            val minuteValues = controller.minuteValues
            controller.framePicker(controller.minutesPicker, 0, 59, controller.selectedMinute, 1, minuteValues)
            val secondValues = controller.secondValues
            controller.framePicker(controller.secondsPicker, 0, 59, controller.selectedSecond, controller.secondStep, secondValues)

            logger.logDebug("invalidatePickerViews:")
            // When the shown hour is both minimumHour and maximumHour, both bounds apply to the lower
            // columns. Example: a range of 05:10:20 to 05:40:00 leaves only hour 5 and minutes
            // 10..40. At minute 10 seconds run 20..59, at minute 40 they run 0..0, and in between
            // they stay 0..59.
            if (hourValues[controller.hoursPicker.value] == controller.minimumHour &&
                hourValues[controller.hoursPicker.value] == controller.maximumHour
            ) {
                logger.logDebug("invalidatePickerViews: only one hour in picker.")
                logger.logDebug("framePickerForOnlyOneHour:")
                val minutesPicker = controller.minutesPicker
                // Minutes are re-framed to minimumMinute..maximumMinute while keeping the minute
                // the column currently shows, so the seconds checks that follow read a minute
                // inside the narrowed range.
                controller.framePicker(
                    minutesPicker, controller.minimumMinute, controller.maximumMinute,
                    minuteValues[minutesPicker.value], 1, minuteValues,
                )
                // Both minute bounds fall on the shown minute, so seconds take both bounds at the
                // second step. Example: 05:10:20 to 05:10:45 leaves hour 5, minute 10 and seconds
                // 20..45.
                if (minuteValues[controller.minutesPicker.value] == controller.minimumMinute &&
                    minuteValues[controller.minutesPicker.value] == controller.maximumMinute
                ) {
                    logger.logDebug("framePickerForOnlyOneHour: only one minute")
                    controller.framePicker(
                        controller.secondsPicker, controller.minimumSecond, controller.maximumSecond,
                        controller.selectedSecond, controller.secondStep, secondValues,
                    )
                } else if (minuteValues[controller.minutesPicker.value] == controller.minimumMinute) {
                    logger.logDebug("framePickerForOnlyOneHour: minute is at minimum.")
                    controller.framePicker(
                        controller.secondsPicker, controller.minimumSecond, 59,
                        controller.selectedSecond, controller.secondStep, secondValues,
                    )
                } else if (minuteValues[controller.minutesPicker.value] == controller.maximumMinute) {
                    logger.logDebug("framePickerForOnlyOneHour: minute is at maximum.")
                    controller.framePicker(
                        controller.secondsPicker, 0, controller.maximumSecond,
                        controller.selectedSecond, controller.secondStep, secondValues,
                    )
                }
            } else if (hourValues[controller.hoursPicker.value] == controller.minimumHour) {
                // The shown hour equals only the lower bound, so the controller's
                // refreshMinimumHour handles narrowing for that end alone.
                logger.logDebug("invalidatePickerViews: hour is at minimum.")
                controller.refreshMinimumHour()
            } else if (hourValues[controller.hoursPicker.value] == controller.maximumHour) {
                logger.logDebug("invalidatePickerViews: hour is at maximum.")
                // The shown hour equals only the upper bound, so refreshMaximumHour on the
                // controller handles that end.
                controller.refreshMaximumHour()
            } else {
                // An hour strictly between the bounds keeps the full 0..59 minute and second
                // columns from the first pass.
                logger.logDebug("invalidatePickerViews: hour is not at end condition.")
            }
            // Only the hours and minutes columns get change listeners here, with kinds 0 and 1 on
            // the controller; the seconds column gets none.
            controller.hoursPicker.setOnValueChangedListener(TimePickerValueListener(controller, 0))
            controller.minutesPicker.setOnValueChangedListener(TimePickerValueListener(controller, 1))

            logger.logDebug("displayPicker:")
            // The title comes from a second getTimePicker lookup on the controller's
            // settingsViewModel and viewAttributeMap, translated through the formatter.
            val timeFormatter = controller.formatter
            val pickerOptions = controller.settingsViewModel.getTimePicker(controller.viewAttributeMap)
            val title = timeFormatter.getTranslatedString(pickerOptions?.pickerTitle)
            timeFormatter.getTranslatedString(pickerOptions?.formattedValue)
            // OK goes to DialogClickHandler with the controller and kind 11. Cancel passes a null
            // listener, which in AlertDialog only dismisses the dialog.
            val dialog = AlertDialog.Builder(context, R.style.SettingsAlertDialogTheme).setTitle(title)
                .setPositiveButton(context.getString(R.string.settings_ok), DialogClickHandler(controller, 11))
                .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView).create()
            DiveHelper.showDialog(dialog, context)
        }
    }

    /**
     * Handles a selection row. The roles are ordered differently from the picker kinds: owner is
     * the SettingsViewModel, voiceCommand the fragment and target the row's attribute map, while
     * callback is read only on the local path. A row whose data model names a destPage opens an
     * external screen resolved through the WelnoNix API. Without a destPage, the selection is
     * applied locally on a connected device and the back stack is popped if needed.
     */
    private fun openDestination(view: View) {
        val model = owner as SettingsViewModel
        val destPage = model.settingsDataModel.destPage
        val map = target as Map<String, Any?>
        val fragment = voiceCommand as SettingsDeviceFragment
        if (destPage != null) {
            // Network gate: when the host is a SettingsBaseActivity that reports no internet, the
            // click is dropped. When there is no such activity, a context-based network check
            // decides instead, and a disconnected result also drops the click.
            val activity = fragment.activity as? SettingsBaseActivity
            if (activity == null || !activity.checkInternetConnection()) {
                if (activity != null) {
                    return
                }
                val context = fragment.requireContext()
                if (!com.bumptech.glide.isNetworkConnected(context)) {
                    return
                }
            }
            // A row that is already selected starts no navigation.
            if (!model.isSelected(map)) {
                // The passcode confirmation screen reports back through this request code.
                val requestCode = if (destPage == "CONFIRM_PASSCODE") 567 else -1
                // The row map is stored in the fragment's pendingItemMap before the activity
                // starts, so it is already set by the time any result comes back.
                fragment.pendingItemMap.set(map as Map<String, Any>)
                ViewCoordinatorUtility.LOG.logDebug("navigateToExternalForResult: External $destPage")
                val titleMap = map["title"] as? Map<*, *>
                val titleText = titleMap?.get("text")
                titleText.toString()
                val context = fragment.requireContext()
                // resolve turns destPage into an Intent. A null intent is only logged; as the log
                // text says, any error display is left to the consuming app.
                val intent = WelnoNixInitializer.getApi().resolve(context, destPage)
                if (intent != null) {
                    // Per the Activity API, a negative request code such as -1 starts the activity
                    // without a result being delivered back.
                    fragment.startActivityForResult(intent, requestCode)
                } else {
                    ViewCoordinatorUtility.LOG.logDebug("Did not get the intent from the consuming App. Consuming App might have shown a relevant error message")
                }
            }
        } else if (ConnectionUtils.checkDeviceConnected(fragment)) {
            // Local path for a row without destPage: the row id and its index from the map go to
            // updateViews as a SELECTION_ITEM. A map without a row id skips the update but still
            // reaches popBackStackIfNeeded.
            val formatter = callback as EditTextTransform
            val rowId = SettingsViewModel.getRowId(map)
            if (rowId != null) {
                val index = getIntFromMap("index", map)
                model.updateViews(formatter.context, RowType.SELECTION_ITEM, rowId, index, UiLambdas(26))
            }
            fragment.popBackStackIfNeeded()
        }
    }

    /**
     * Kinds 10 and 13 delegate to the private methods above. Kinds 3 and 9, and any value outside
     * 0..13, reach the else branch and BasicClickHelper.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Kind 0 is a media thumbnail. With no listener on the owner the click does
                // nothing; otherwise the listener gets the holder's adapter position, the clicked
                // ImageView and the media id as a string.
                val listener = (owner as HolderOwner).listener
                if (listener != null) {
                    val adapterPosition = (voiceCommand as VideoMediaViewHolder).adapterPosition
                    val id = (callback as VideoMedia).id.toString()
                    listener.onImageClicked(adapterPosition, target as ImageView, id, false)
                }
            }
            1 -> {
                // Kind 1 applies the chosen value through the transform with a null third
                // argument. It then closes the selection screen unless the fragment's data model
                // sets persistOnSelection. callback has to be both a SelectionListener and a
                // SettingsFragment for both casts to pass.
                val transform = owner as SettingsTransform
                val model = voiceCommand as DynamicSettingsViewModel
                val map = target as Map<String, Any?>
                val listener = callback as SelectionListener
                transform.applyValue(model, map as Map<String, Any>, null)
                val fragment = listener as SettingsFragment
                if (!fragment.settingsDataModel.persistOnSelection) {
                    fragment.activity?.supportFragmentManager?.popBackStack()
                }
            }
            2 -> {
                // Kind 2 sends the opposite of the switch's current checked state, so a checked
                // switch applies false and an unchecked one applies true.
                val transform = owner as SettingsTransform
                val model = voiceCommand as DynamicSettingsViewModel
                transform.applyValue(model, target as Map<String, Any>, !(callback as SwitchView).switchView.isChecked)
            }
            4 -> {
                // Kind 4 opens the platform date dialog on a connected device. Each date from
                // getDatePicker becomes a Joda DateTime at midnight in the default time zone.
                // Missing options log an error and show an unavailable-settings dialog instead.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val formatter = voiceCommand as DatePickerFormatter
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val helper = DatePickerHelper(fragment, formatter, model, map)
                    val logger = DatePickerHelper.logger
                    logger.logDebug("showDatePicker: ")
                    val options = model.getDatePicker(map)
                    val metadata: HashMap<String, DateTime>? = if (options != null) {
                        val dates = HashMap<String, DateTime>()
                        val minimumDate = options.minimumDate
                        if (minimumDate != null) {
                            dates["MINIMUM_VALUE"] = DateTime(minimumDate.year, minimumDate.month, minimumDate.day, 0, 0)
                        }
                        val maximumDate = options.maximumDate
                        if (maximumDate != null) {
                            dates["MAXIMUM_VALUE"] = DateTime(maximumDate.year, maximumDate.month, maximumDate.day, 0, 0)
                        }
                        val selectedDate = options.selectedDate
                        if (selectedDate != null) {
                            dates["SELECTED_VALUE"] = DateTime(selectedDate.year, selectedDate.month, selectedDate.day, 0, 0)
                        }
                        dates
                    } else {
                        formatter.logger.logError("getMetaDataFromDataModel: Unable to get date options from device.", null)
                        null
                    }
                    val context = helper.context
                    if (metadata != null) {
                        // An absent selected date defaults to now. Joda months run 1..12 while
                        // DatePickerDialog takes 0..11, hence monthOfYear - 1: a March date passes
                        // 2.
                        val selectedDate: AbstractDateTime = metadata["SELECTED_VALUE"] ?: DateTime.now()
                        val minimumDate: BaseDateTime? = metadata["MINIMUM_VALUE"]
                        val maximumDate: BaseDateTime? = metadata["MAXIMUM_VALUE"]
                        val dialog = DatePickerDialog(
                            helper.context, R.style.SettingsDatePickerDialogTheme, DatePickerDateSetListener(helper, 0),
                            selectedDate.year, selectedDate.monthOfYear - 1, selectedDate.dayOfMonth,
                        )
                        // Bounds are optional and are applied as the epoch milliseconds of their
                        // midnight DateTime; an absent bound leaves the platform default on that
                        // side.
                        if (minimumDate != null) {
                            dialog.datePicker.minDate = minimumDate.millis
                        }
                        if (maximumDate != null) {
                            dialog.datePicker.maxDate = maximumDate.millis
                        }
                        DiveHelper.showDialog(dialog, context)
                    } else {
                        logger.logError("showDatePicker: Did not get date picker values", null)
                        val title = context.getString(R.string.settings_unavailable_title_p12)
                        val message = context.getString(R.string.settings_unavailable_message_p12)
                        val positiveText = fragment.requireContext().getString(R.string.settings_ok)
                        // The unavailable dialog has a single positive button whose action is
                        // SwitchLambda kind 14, and no negative button.
                        DiveHelper.showConfirmDialog(context, title, message, Pair<CharSequence, (DialogInterface, Int) -> Any?>(positiveText, SwitchLambda(14)), null).show()
                    }
                }
            }
            5 -> {
                // Kind 5 opens a two-column decimal picker, with one NumberPicker for the integer
                // part and one for the digits after the point. All state lives on a fresh
                // PickerBinding that starts with empty label arrays; the same binding later goes
                // to the change listener and the OK handler.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val formatter = voiceCommand as FloatPickerDisplayTransform
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val binding = PickerBinding()
                    binding.fragment = fragment
                    binding.pickerItem = formatter
                    binding.settingsViewModel = model
                    binding.settingAttributes = map
                    binding.logger = RtsLogger("FloatPickerView")
                    binding.decimalValues = arrayOfNulls(0)
                    binding.numberValues = arrayOfNulls(0)
                    val dialogView = View.inflate(fragment.requireContext(), R.layout.settings_float_picker_dialog, null)
                    val numberView = dialogView.findViewById<View>(R.id.picker_number_column)
                    binding.numberView = numberView
                    binding.numberPicker = numberView.findViewById(R.id.picker_column_number)
                    val decimalView = dialogView.findViewById<View>(R.id.picker_decimal_column)
                    binding.decimalView = decimalView
                    binding.decimalPicker = decimalView.findViewById(R.id.picker_column_number)
                    binding.floatPickerUnit = dialogView.findViewById(R.id.float_picker_unit)

                    FloatPickerDisplayTransform.logger5.logDebug("getMetaDataFromDataModel: for $map")
                    val options = model.getFloatPicker(map)
                    val metadata: HashMap<String, Any>?
                    if (options == null) {
                        metadata = null
                    } else {
                        // Step: the granularity is first rounded to the precision, and if that
                        // gives zero or less, the smallest step at that precision is used.
                        // Example: precision 1 and granularity 0.04 format to 0.0, so the step
                        // becomes 10^-1 = 0.1.
                        val decimals = options.precision
                        val format = "%." + decimals + "f"
                        val step = String.format(Locale.ENGLISH, format, options.granularity).toDouble()
                            .let { if (it > 0.0) it else Math.pow(10.0, -decimals.toDouble()) }
                        // Integer part of each value mapped to the decimal parts available for it.
                        val floatValues = LinkedHashMap<Int, MutableList<String>>()
                        // Walks from minimum to maximum inclusive, rounding each value to the
                        // precision before adding the step, so float error does not build up
                        // across steps. Example: minimum 1.0, maximum 2.0, step 0.5 and precision
                        // 1 give {1: ["0", "5"], 2: ["0"]}. decimalValues keeps pointing at the
                        // list for the current integer part, which works because values rise and
                        // equal integer parts arrive together.
                        var value = options.minimum
                        lateinit var decimalValues: MutableList<String>
                        while (value <= options.maximum) {
                            val rounded = String.format(Locale.ENGLISH, format, value).toDouble()
                            val integerPart = rounded.toInt()
                            if (!floatValues.containsKey(integerPart)) {
                                decimalValues = ArrayList()
                                floatValues[integerPart] = decimalValues
                            }
                            val formatted = String.format(Locale.ENGLISH, "%." + decimals + "f", rounded)
                            val decimalPart = formatted.subSequence(formatted.indexOf(".") + 1, formatted.length).toString()
                            decimalValues.add(decimalPart)
                            value = rounded + step
                        }
                        // The selected value is formatted at the same precision, so 1.5 becomes
                        // "1.5", and its integer and decimal text can match the keys and labels
                        // built above.
                        val selectedValue = String.format(Locale.ENGLISH, format, options.floatValue)
                        metadata = hashMapOf("FLOAT_PICKER" to floatValues, "SELECTED_VALUE" to selectedValue)
                    }

                    val logger = binding.logger
                    // Pickers are framed only when options existed. Otherwise a generic error
                    // toast appears, and the dialog below is still built and shown.
                    if (metadata != null && !metadata.isEmpty()) {
                        val numberPicker = binding.numberPicker
                        val decimalPicker = binding.decimalPicker
                        if (metadata.containsKey("FLOAT_PICKER")) {
                            val floatPicker = metadata["FLOAT_PICKER"] as? MutableMap<Int, List<String>>
                            if (floatPicker != null && !floatPicker.isEmpty()) {
                                // The integer keys come out in insertion order, which is ascending
                                // from the walk above.
                                val integerValues = floatPicker.keys.toIntArray()
                                if (integerValues.isEmpty()) {
                                    logger.logError("Did not get the integer values.", null)
                                } else {
                                    val length = integerValues.size
                                    // numberValues holds the integer-part labels for numberPicker,
                                    // one per key in FLOAT_PICKER order.
                                    binding.numberValues = arrayOfNulls(length)
                                    for (i in 0 until length) {
                                        binding.numberValues[i] = integerValues[i].toString()
                                    }
                                    numberPicker.minValue = 0
                                    numberPicker.maxValue = binding.numberValues.size - 1
                                    numberPicker.displayedValues = binding.numberValues
                                    // Without a selected value, the first integer label is the
                                    // default integer part and its decimal list is used.
                                    val firstValue = binding.numberValues[0]
                                    var integerPart = if (firstValue != null) firstValue.toInt() else 0
                                    var selectedIndex: Int
                                    val decimalPart: String
                                    if (metadata.containsKey("SELECTED_VALUE")) {
                                        val selectedValue = metadata["SELECTED_VALUE"] as? String
                                        // The selected string is split at the point into integer
                                        // and decimal text; an empty string or one without a point
                                        // is treated as "0.0". Example: "1.5" selects the index of
                                        // label "1", or 0 if no label matches, and keeps "5" for
                                        // the decimal column.
                                        val parts = (if (selectedValue == null || selectedValue.length == 0 ||
                                            !selectedValue.contains(".")
                                        ) "0.0" else selectedValue).toString().split(".")
                                        selectedIndex = 0
                                        integerPart = parts[0].toInt()
                                        if (parts.isEmpty()) {
                                            decimalPart = "0"
                                        } else {
                                            selectedIndex = binding.numberValues.indexOf(parts[0])
                                            if (selectedIndex < 0) {
                                                selectedIndex = 0
                                            }
                                            numberPicker.value = selectedIndex
                                            decimalPart = parts[1]
                                        }
                                    } else {
                                        decimalPart = "0"
                                        selectedIndex = 0
                                    }
                                    // The decimal column lists the decimal parts for the selected
                                    // integer. If that integer is not a key, the list for the
                                    // integer at selectedIndex is used instead. Continuing the
                                    // example, integer 1 gives ["0", "5"], and "5" sets the
                                    // decimal index to 1.
                                    var decimalValues = floatPicker[integerPart]
                                    if (decimalValues == null) {
                                        decimalValues = floatPicker[integerValues[selectedIndex]]
                                    }
                                    if (decimalValues != null) {
                                        val size = decimalValues.size
                                        binding.decimalValues = arrayOfNulls(size)
                                        for (i in 0 until size) {
                                            binding.decimalValues[i] = decimalValues[i]
                                        }
                                        // The decimal column follows the same index-to-label rule:
                                        // indexes 0..size-1 map onto decimalValues.
                                        decimalPicker.minValue = 0
                                        decimalPicker.maxValue = binding.decimalValues.size - 1
                                        decimalPicker.displayedValues = binding.decimalValues
                                        decimalPicker.value = binding.decimalValues.indexOf(decimalPart)
                                    } else {
                                        // With no decimal list, the binding holds the single label
                                        // "0", but decimalPicker itself is not re-framed here.
                                        logger.logError("Did not get the decimal values.", null)
                                        val defaultValues = arrayOfNulls<String>(1)
                                        binding.decimalValues = defaultValues
                                        defaultValues[0] = "0"
                                    }
                                }
                            } else {
                                logger.logError("Did not receive number picker values", null)
                            }
                        }
                        // Only the integer column gets a listener: PickerChangeListener kind 0,
                        // which receives the whole metadata map, FLOAT_PICKER included, together
                        // with the binding.
                        binding.numberPicker.setOnValueChangedListener(PickerChangeListener(0, metadata, binding))
                    } else {
                        logger.logDebug("configurePickers: Unable to get picker information.")
                        Toast.makeText(fragment.requireContext(), R.string.error_generic, 0).show()
                    }

                    FloatPickerDisplayTransform.logger5.logDebug("getDisplayFromDataModel:")
                    // Display strings come from a second getFloatPicker call. The unit is set as
                    // abbreviation text beside the columns, and the title heads the dialog.
                    val displayOptions = model.getFloatPicker(map)
                    val titleBundle: LocalizedStringsBundle? = displayOptions?.pickerTitle
                    val title = formatter.getTranslatedString(titleBundle)
                    val unit = formatter.getTranslatedString(displayOptions?.measurementUnit)
                    formatter.getTranslatedString(displayOptions?.formattedValue)
                    binding.floatPickerUnit.setAbbreviationText(unit)
                    val context = dialogView.context
                    // OK passes the binding to DialogClickHandler kind 7; Cancel only dismisses.
                    val dialog = AlertDialog.Builder(context, R.style.SettingsAlertDialogTheme).setTitle(title)
                        .setPositiveButton(fragment.requireContext().getString(R.string.settings_ok), DialogClickHandler(binding, 7))
                        .setNegativeButton(dialogView.context.getString(R.string.settings_cancel), null).setView(dialogView)
                        .create()
                    DiveHelper.showDialog(dialog, fragment.requireContext())
                }
            }
            6 -> {
                // Kind 6 opens a two-column height picker. HeightPickerHelper binds each
                // NumberPicker and unit label to slot 1 or 2 before the dialog exists, and OK goes
                // through PickerDialogClickListener with both pickers.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val transform = voiceCommand as HeightPickerTransform
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val helper = HeightPickerHelper(fragment, transform, model, map)
                    helper.logger.logDebug("showHeightPicker: ")
                    val context = helper.context
                    val dialogView = View.inflate(context, R.layout.settings_height_picker_dialog, null)
                    val primaryPicker = dialogView.findViewById<NumberPicker>(R.id.height_picker_primary)
                    val primaryUnit = dialogView.findViewById<StyledTextView>(R.id.height_picker_primary_unit)
                    helper.bindPicker(1, primaryPicker, primaryUnit)
                    val secondaryPicker = dialogView.findViewById<NumberPicker>(R.id.height_picker_secondary)
                    val secondaryUnit = dialogView.findViewById<StyledTextView>(R.id.height_picker_secondary_unit)
                    helper.bindPicker(2, secondaryPicker, secondaryUnit)
                    val dialog = AlertDialog.Builder(context, R.style.SettingsAlertDialogTheme).setTitle(transform.getDisplayText(model, map))
                        .setPositiveButton(context.getString(R.string.settings_ok), PickerDialogClickListener(helper, primaryPicker, secondaryPicker, 0))
                        .setNegativeButton(context.getString(R.string.settings_cancel), null).setView(dialogView).create()
                    DiveHelper.showDialog(dialog, context)
                    // The secondary column's upper limit depends on the primary column: at or
                    // above primaryMaxValue it uses dependencyMaxValue, otherwise
                    // secondaryMaxValue. This first choice is made after the dialog is shown, and
                    // the primary column's HeightPickerChangeListener is attached last.
                    if (primaryPicker.value >= helper.primaryMaxValue) {
                        secondaryPicker.maxValue = helper.dependencyMaxValue
                    } else {
                        secondaryPicker.maxValue = helper.secondaryMaxValue
                    }
                    primaryPicker.setOnValueChangedListener(HeightPickerChangeListener(primaryPicker, helper, secondaryPicker, 0))
                }
            }
            7 -> {
                // Kind 7 opens a text-entry dialog for an integer with an optional default,
                // information text and error text. Option fields are translated and gathered into
                // metadata, then parsed back with PairingHelper.parseIntSafe. A null options
                // object shows a generic error toast instead.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val preference = voiceCommand as IntegerInputPreference
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val controller = IntegerInputController(fragment, preference, model, map)
                    controller.logger.logDebug("showDialog: ")
                    controller.view = View.inflate(fragment.requireContext(), R.layout.settings_integer_input_dialog, null)
                    controller.inputField = controller.view.findViewById(R.id.integer_input_field)
                    controller.titleTextView = controller.view.findViewById(R.id.integer_input_title)
                    controller.useDefaultButton = controller.view.findViewById(R.id.integer_input_use_default)
                    controller.usageDescription = controller.view.findViewById(R.id.integer_input_usage)
                    controller.errorMessageText = controller.view.findViewById(R.id.integer_input_error)
                    val options = model.getIntegerInput(map)
                    val metadata = if (options != null) {
                        hashMapOf(
                            "title" to preference.getTranslatedString(options.title),
                            "minimumValue" to options.minimum,
                            "maximumValue" to options.maximum,
                            "SELECTED_VALUE" to options.integerValue,
                            "defaultValue" to options.default,
                            "informationMessage" to preference.getTranslatedString(options.informationMessage),
                            "errorMessage" to preference.getTranslatedString(options.errorMessage),
                        )
                    } else {
                        null
                    }
                    if (metadata != null) {
                        val title = metadata["title"] as? String
                        // state holds the default value and flags the currently selected one. Each
                        // is parsed from its string form, so a null entry reaches parseIntSafe as
                        // the text "null".
                        controller.minimumValue = PairingHelper.parseIntSafe(metadata["minimumValue"].toString())
                        controller.maximumValue = PairingHelper.parseIntSafe(metadata["maximumValue"].toString())
                        controller.state = PairingHelper.parseIntSafe(metadata["defaultValue"].toString())
                        controller.flags = PairingHelper.parseIntSafe(metadata["SELECTED_VALUE"].toString())
                        val information = metadata["informationMessage"] as? String
                        val error = metadata["errorMessage"] as? String
                        // Visibility 8 is View.GONE and 0 is View.VISIBLE. An empty or missing
                        // title hides the title view, and the use-default button is shown only
                        // when the default is zero or more.
                        if (title != null && title.length != 0) {
                            controller.titleTextView.text = title
                        } else {
                            controller.titleTextView.visibility = 8
                        }
                        if (controller.state >= 0) {
                            controller.useDefaultButton.visibility = 0
                        } else {
                            controller.useDefaultButton.visibility = 8
                        }
                        // The information text is shown only when it is non-empty; otherwise its
                        // view is hidden.
                        if (information != null && information.length != 0) {
                            controller.usageDescription.visibility = 0
                            controller.usageDescription.text = information
                        } else {
                            controller.usageDescription.visibility = 8
                        }
                        if (error != null && error.length != 0) {
                            controller.errorMessageText.visibility = 8
                            controller.errorMessageText.text = error
                        } else {
                            controller.errorMessageText.visibility = 8
                        }
                        val useDefaultButton = controller.useDefaultButton
                        useDefaultButton.text = useDefaultButton.context.getString(R.string.loi_use_default)
                        // The use-default button goes to DispatchingClickListener kind 1 on the
                        // controller.
                        useDefaultButton.setOnClickListener(DispatchingClickListener(controller, 1))
                        // The positive button gets a null listener at build time.
                        // DialogShowListener receives the dialog and the controller when the
                        // dialog is shown, and the key listener also receives the field and the
                        // dialog.
                        val builder = AlertDialog.Builder(fragment.requireContext(), R.style.SettingsAlertDialogTheme)
                            .setPositiveButton(fragment.requireContext().getString(R.string.settings_dialog_ok_p17), null)
                            .setNegativeButton(fragment.requireContext().getString(R.string.settings_cancel), null)
                        val dialog = builder.setView(controller.view).create()
                        val selectedValue = controller.flags
                        // A negative selected value shows an empty field. Otherwise the current
                        // value is shown fully selected, so typing replaces it; for example 42
                        // gives the text "42" with selection 0..2.
                        val text = if (selectedValue >= 0) selectedValue.toString() else ""
                        val inputField = controller.inputField
                        inputField.setText(text)
                        inputField.requestFocus()
                        inputField.setSelection(0, text.length)
                        inputField.setOnKeyListener(DialogKeyListener(controller, inputField, dialog, 0))
                        // Every text change goes to TextWatcherDispatcher kind 2 on the
                        // controller.
                        inputField.addTextChangedListener(TextWatcherDispatcher(controller, 2))
                        dialog.window?.setSoftInputMode(4)
                        dialog.setOnShowListener(DialogShowListener(dialog, controller, 0))
                        DiveHelper.showDialog(dialog, fragment.requireContext())
                    } else {
                        DiveHelper.showToast(fragment.requireActivity(), fragment.getString(R.string.error_generic))
                    }
                }
            }
            8 -> {
                // Kind 8 opens a single-column integer picker whose index-to-value mapping comes
                // from the minimum, maximum and step. ViewBindingHolder keeps the views and the
                // values list, and the OK handler DialogClickHandler kind 10 receives it.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val formatter = voiceCommand as WelriTecFormatter
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val updater = ViewBindingHolder(fragment, formatter, model, map)
                    val logger = updater.logger as RtsLogger
                    logger.logDebug("showNumberPicker: ")
                    val context = updater.context as Context
                    val dialogView = View.inflate(context, R.layout.settings_number_picker_dialog, null)
                    updater.view = dialogView
                    val numberView = dialogView.findViewById<View>(R.id.picker_number_column)
                    updater.numberView = numberView
                    updater.numberPicker = numberView.findViewById<NumberPicker>(R.id.picker_column_number)
                    updater.numberPickerUnit = (updater.view as View).findViewById<StyledTextView>(R.id.number_picker_unit)
                    val numberPicker = updater.numberPicker as NumberPicker
                    logger.logDebug("frameNumberPickerValues: ")
                    val options = model.getWelriTec(map)
                    // Missing options, or a granularity of zero or less, become a step of 1.
                    val granularity = if (options == null || options.granularity <= 0) 1 else options.granularity
                    val metadata = if (options != null) {
                        hashMapOf(
                            "MINIMUM_VALUE" to options.minimum,
                            "MAXIMUM_VALUE" to options.maximum,
                            "SELECTED_VALUE" to options.integerValue,
                            "GRANULARITY" to granularity,
                        )
                    } else {
                        null
                    }
                    if (metadata != null && !metadata.isEmpty()) {
                        val values = updater.values as ArrayList<Int>
                        if (metadata.containsKey("GRANULARITY")) {
                            var minimum = PairingHelper.parseIntSafe(metadata["MINIMUM_VALUE"].toString())
                            val maximum = PairingHelper.parseIntSafe(metadata["MAXIMUM_VALUE"].toString())
                            val step = PairingHelper.parseIntSafe(metadata["GRANULARITY"].toString())
                            // lastIndex counts the whole steps that fit in the range, and the loop
                            // writes labels and values at indexes 0..lastIndex. Example: minimum
                            // 10, maximum 25 and step 5 give lastIndex 3 and labels 10, 15, 20,
                            // 25. Minimum 0, maximum 7 and step 3 give lastIndex 2 and labels 0,
                            // 3, 6, because the loop stops once the next value passes the maximum.
                            val lastIndex = (maximum - minimum) / step
                            val size = lastIndex + 1
                            // A size of zero or less means the minimum lies above the maximum, and
                            // the column is then hidden. Example: 10 to 5 with step 1 gives
                            // lastIndex -5 and size -4.
                            if (size > 0) {
                                val displayedValues = arrayOfNulls<String>(size)
                                var index = 0
                                while (minimum <= maximum) {
                                    displayedValues[index] = minimum.toString()
                                    values.add(minimum)
                                    index++
                                    minimum += step
                                }
                                numberPicker.minValue = 0
                                numberPicker.maxValue = lastIndex
                                numberPicker.displayedValues = displayedValues
                            } else {
                                logger.logError("Size for the integer array is less than 0. Mininum value is greater than maximum value.", null)
                                numberPicker.visibility = 8
                            }
                        } else {
                            numberPicker.minValue = PairingHelper.parseIntSafe(metadata["MINIMUM_VALUE"].toString())
                            numberPicker.maxValue = PairingHelper.parseIntSafe(metadata["MAXIMUM_VALUE"].toString())
                        }
                        // When values was filled, the picker holds an index, so the selected value
                        // is converted with values.indexOf; for example 20 in [10, 15, 20, 25]
                        // selects index 2. When values is empty, the raw value is set directly.
                        if (metadata.containsKey("SELECTED_VALUE")) {
                            val selectedValue = metadata["SELECTED_VALUE"] as Int
                            if (values.size > 0) {
                                numberPicker.value = values.indexOf(selectedValue)
                            } else {
                                numberPicker.value = selectedValue
                            }
                        }
                    } else {
                        logger.logWarning("frameNumberPicker: Missing a necessary value")
                        // Missing options log a warning and hide the column, and the dialog is
                        // still built and shown.
                        numberPicker.visibility = 8
                    }
                    // Display strings come from a second getWelriTec call, and the unit is set as
                    // abbreviation text beside the column.
                    val displayOptions = model.getWelriTec(map)
                    val title = formatter.getTranslatedString(displayOptions?.pickerTitle)
                    val unit = formatter.getTranslatedString(displayOptions?.measurementUnit)
                    formatter.getTranslatedString(displayOptions?.formattedValue)
                    (updater.numberPickerUnit as StyledTextView).setAbbreviationText(unit)
                    val builder = AlertDialog.Builder(context, R.style.SettingsAlertDialogTheme).setTitle(title)
                        .setPositiveButton(context.getString(R.string.settings_ok), DialogClickHandler(updater, 10))
                        .setNegativeButton(context.getString(R.string.settings_cancel), null)
                    val dialog = builder.setView(updater.view as View).create()
                    DiveHelper.showDialog(dialog, context)
                }
            }
            10 -> showTimePicker(view)
            11 -> {
                // Kind 11 opens the platform time-of-day dialog. The stored seconds count is split
                // into hours and minutes, and leftover seconds are dropped: 45296 gives hours 12
                // and minutes 34. Missing options mean 0 seconds and 24-hour format.
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val formatter = voiceCommand as TodValueFormatter
                    val map = callback as Map<String, Any?>
                    val model = target as SettingsViewModel
                    val helper = TodPickerDialogHelper(fragment, formatter, model, map)
                    (helper.logger as RtsLogger).logDebug("showDatePicker: ")
                    val options = model.getTodPicker(map)
                    val seconds = options?.seconds ?: 0L
                    val secondsPerHour = 3600L
                    val hours = (seconds / secondsPerHour).toInt()
                    val minutes = (seconds % secondsPerHour / 60).toInt()
                    val is24Hours = options?.is24Hours ?: true
                    val metadata = hashMapOf(
                        "SELECTED_HOURS" to hours,
                        "SELECTED_MINUTES" to minutes,
                        "timeFormat" to is24Hours,
                    )
                    // The values pass through the metadata map and are cast back out. The map is
                    // built just above with these types, so the casts match.
                    val selectedHours = metadata["SELECTED_HOURS"] as Int
                    val selectedMinutes = metadata["SELECTED_MINUTES"] as Int
                    val timeFormat = metadata["timeFormat"] as Boolean
                    val context = helper.context as Context
                    // The chosen time is delivered to TodPickerListener kind 0 on the helper.
                    val dialog = TimePickerDialog(
                        context, R.style.SettingsTimePickerDialogTheme, TodPickerListener(helper, 0),
                        selectedHours, selectedMinutes, timeFormat,
                    )
                    DiveHelper.showDialog(dialog, helper.context as Context)
                }
            }
            12 -> {
                // Kind 12 applies a multi-selection row on a connected device, passing the row's
                // id and index to updateViews as MULTI_SELECTION_ITEM. Unlike the local selection
                // path in openDestination, no back stack is popped here.
                if (ConnectionUtils.checkDeviceConnected(owner as SettingsDeviceFragment)) {
                    val formatter = voiceCommand as EditTextTransform
                    val model = target as SettingsViewModel
                    val map = callback as Map<String, Any?>
                    val rowId = SettingsViewModel.getRowId(map)
                    if (rowId != null) {
                        val index = getIntFromMap("index", map)
                        model.updateViews(formatter.context, RowType.MULTI_SELECTION_ITEM, rowId, index, UiLambdas(26))
                    }
                }
            }
            13 -> openDestination(view)
            else -> {
                // Fallback for every other classId: the BasicClickHelper in owner handles the
                // click, with voiceCommand as the fragment, target as the model and callback as
                // the attribute map.
                val map = callback as Map<String, Any?>
                (owner as BasicClickHelper).handleClick(voiceCommand as SettingsDeviceFragment, target as SettingsViewModel, map)
            }
        }
    }
}
