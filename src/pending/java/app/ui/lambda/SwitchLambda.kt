package app.ui.lambda

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.accessibility.AccessibilityUtils
import app.carousel2.MediaCallbacks
import app.common.CommonUtils
import connection.ConnectionUtils
import app.compose.lambdas.StateToggleLambda
import app.devicesettings.FeatureSetupUpdater
import app.devices.FindMyDeviceTransform
import app.devicesettings.FeatureSetupView
import app.dive.events.EventsComposables
import app.explore.model.PelsaLinMapper
import app.ui.helper.DiveUtils
import app.dive.util3.DiveDeviceStore
import app.dive.util3.ServerResponse
import app.gear.edit.EditGearItem
import app.gear.detail.GearData
import app.graphql.pelsalin.PelsaLinQueryData
import device.bluetooth.DeviceTransform
import app.accessibility.AppLogger
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import reorderable.ActionHandler
import app.settings.binding.ViewBinder
import app.settings.callbacks.SettingsUpdateCallback
import app.settings.check.CheckRowView
import app.settings.doublelabel.DoubleLabelView
import app.settings.edit.EditTextRowHandler
import app.settings.edit.SettingsEventLog
import app.settings.header.HeaderRowView
import ui.settings.SettingsItemView
import app.settings.scope.SettingsScopes
import app.settings.select.SelectableRowView
import app.settings.ui.SingleLabelAccessoryView
import app.settings.ui.SingleLabelIconResolver
import app.settings.ui.SingleLabelView
import app.settings2.ActionOptions
import app.settings2.ActionRowData
import app.settings2.SettingsRowTransform
import app.settings9.SwitchOptions
import app.settings9.SwitchView
import app.sleep.schedule.ReviewSleepScheduleHeader
import app.sleep.schedule.ReviewSleepScheduleSingletons
import app.sleep.schedule.ReviewSleepWindowItem
import app.sleep.schedule.sleepWindowKey
import app.ui.actionbar.RowStyle
import app.ui.actionbar.RowType
import app.ui.components.ChipData
import app.ui.pager.PageInfo
import app.ui.pages.DayPageKey
import app.util.locale.LocaleUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.common.AppLinkHandlerActivity
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.RangeControlNavButtonsStatus
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.GearDetails2
import com.garmin.android.apps.dive.ui.home.MediaInfo
import com.garmin.android.apps.dive.ui.logs.details.SelectCertRow
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsItem
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventItem
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.details.events.diveEventKey
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import app.ui.lambda.SwitchLambda2
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.ui.pickers.tenths.TenthsPickerView
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate

/** Shared callback whose behaviour is selected by [caseIndex]; the four captures depend on the case. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val fourthCapture: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts the argument and the four captures to the types its case expects, so an
     * index paired with the wrong captures throws ClassCastException. Every branch returns Unit.
     * Any index without its own branch falls into else, which expects a PageInfo.
     */
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
            22 -> {
                // Only the time of day is taken from the picked DateTime, and the date comes from
                // the captured LocalDate. For example, picking 14:30 on any day with a start date
                // of day 5 gives day 5 at 14:30. Joda's toDateTime(LocalTime) applies the default
                // time zone.
                val dateTime = it as DateTime

                val startDate = secondCapture as LocalDate

                val startTime = dateTime.toLocalTime()

                val startDateTime = startDate.toDateTime(startTime)

                val fenveTix = firstCapture as DiveDetail

                fenveTix.setStartTime(startDateTime)

                val editItem = fourthCapture as EditDiveDetailItem

                EditFenveTixActivity.updateDiveDetail(thirdCapture as EditFenveTixActivity, fenveTix, editItem, 4)
                return Unit
            }
            18 -> {
                // The clicked view is only type-checked and is not used otherwise.
                it as View

                val fragment = firstCapture as CarouselViewHostFragment

                val diveId = secondCapture as List<*>

                val translationHelper = thirdCapture as MediaCallbacks

                val uuid = fourthCapture as String

                // The listener, state and key are all assigned before showCarousel is called with
                // the same uuid and list.
                fragment.listener = translationHelper
                fragment.mediaState.value = diveId
                fragment.carouselKey = uuid

                fragment.showCarousel(uuid, diveId)
                return Unit
            }
            23 -> {
                it as Map<*, *>

                val view = firstCapture as SwitchView

                val handler = secondCapture as SettingsRowTransform

                val row = fourthCapture as Map<*, *>

                val viewModel = thirdCapture as SettingsViewModel

                val endIcon = DeviceTransform.endIcon(viewModel, row)
                val scope = SettingsScopes.iconScope
                ViewBinder.bindIcon(view.endIcon, endIcon, scope, 4)
                val title = handler.title(viewModel, row)
                // An empty translation hides the whole row (8 is View.GONE), but the empty title
                // is still set and the row still bound, so the view stays fully populated.
                if (title.length == 0) {
                    view.logger.error("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    view.container.setVisibility(8)
                }
                view.title.text = title
                view.bind(viewModel, row, null)
                val state = viewModel.getRowState(row)
                // The toggle is enabled for every state except "HIDDEN" and "DISABLED", including
                // a null state.
                val hidden = state == "HIDDEN"
                val toggle = view.toggle
                if (!hidden && state != "DISABLED") {
                    toggle.isEnabled = true
                } else {
                    toggle.isEnabled = false
                }
                view.bindSwitch(handler, viewModel, row)
                // parseInt throws if rowId is missing (toString gives "null") or is not numeric.
                val rowId = Integer.parseInt(row["rowId"].toString())
                val dataValue = viewModel.dataProvider.getDataValue(RowType.SWITCH, row, rowId)
                // The summary stays empty when the data value is not SwitchOptions, has no
                // summary, or translates to an empty string.
                val bundle = (dataValue as? SwitchOptions)?.summary
                var summary = ""
                if (bundle != null) {
                    val translated = handler.translate(bundle)
                    if (translated.length > 0) {
                        summary = translated
                    }
                }
                ViewBinder.bindText(view.summary, summary)
                return Unit
            }
            14 -> {
                val invited_user = it as Boolean

                val diveDevice = firstCapture as SwitchLambda2

                val originalDevice = secondCapture as DiveDeviceInfo

                val activity = thirdCapture as EditGearActivity

                val deviceList = fourthCapture as ArrayList<DiveDeviceInfo>

                // With true, the original device is handed straight back through the callback.
                // Otherwise it is removed from the shared store and the picker opens with the
                // remaining list.
                if (invited_user) {
                    diveDevice.invoke(originalDevice)
                } else {
                    // Lazily create the shared store (double-checked locking)
                    if (DiveDeviceStore.instance == null) {
                        synchronized(DiveDeviceStore::class.java) {
                            if (DiveDeviceStore.instance == null) {
                                DiveDeviceStore.instance = DiveDeviceStore()
                            }
                        }
                    }
                    val store = DiveDeviceStore.instance!!
                    store.removeDevice(originalDevice)

                    activity.showDevicePicker(deviceList, diveDevice)
                }
                return Unit
            }
            0 -> {
                val enabled = it as Boolean

                val pickerController = firstCapture as TenthsPickerController

                val currentMeasurement = pickerController.measurement
                // The measurement system follows the controller's current measurement, which may
                // be null.
                val system = MeasurementSystem.fromMetric(currentMeasurement?.isMetric)

                val picker = secondCapture as TenthsPickerView

                val currentValue = picker.currentValue
                val pickedMeasurement = if (currentValue != null) {
                    Measurement(currentValue.toDouble(), (fourthCapture as PickerSpec).unit, system)
                } else {
                    null
                }

                // The converter must return a non-null Measurement, or the cast fails. It receives
                // null when the picker has no current value.
                val converted = (thirdCapture as MeasurementConverter).invoke(enabled, pickedMeasurement) as Measurement
                pickerController.measurement = converted

                picker.setPickerValue(pickerController.toPickerValue(converted.value?.toDouble()))
                return Unit
            }
            20 -> {
                val it2 = it as Map<*, *>

                val rowView = firstCapture as SingleLabelAccessoryView

                val iconView = rowView.icon

                val transform = secondCapture as FindMyDeviceTransform

                val row = fourthCapture as Map<*, *>

                val viewModel = thirdCapture as SettingsViewModel

                ViewBinder.bindIcon(iconView, DeviceTransform.endIcon(viewModel, row), SettingsScopes.iconScope, 4)
                val translatedKey = transform.title(viewModel, row)
                if (translatedKey.length == 0) {
                    rowView.logger.error("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    rowView.container.setVisibility(8)
                }
                rowView.title.text = translatedKey
                rowView.applyStyle(RowStyle.DEFAULT)
                rowView.bind(viewModel, row, null)
                return Unit
            }
            5 -> {
                it as Boolean

                val dayChips = firstCapture as List<ChipData>

                val enabledChips = dayChips.filter { chip -> chip.enabled }

                val fragment = secondCapture as ChipData

                // indexOf compares by equals, so two equal chips resolve to the first one's index,
                // and a chip not in the list gives -1.
                val day = dayChips.indexOf(fragment)
                val result = enabledChips.map { chip -> dayChips.indexOf(chip) }
                // Tapping a selected day only removes it and keeps the rest, while tapping an
                // unselected day clears the selection and selects just that day. With days 1 and 3
                // selected, tapping 3 leaves {1} and tapping 5 leaves {5}. Only enabled chips
                // count, so disabled chips are never carried over.
                val deviceList = enabledChips.filter { chip -> chip.selected }.map { chip -> dayChips.indexOf(chip) }.toMutableList()
                if (deviceList.contains(day)) {
                    deviceList.remove(day)
                } else {
                    deviceList.clear()
                    deviceList.add(day)
                }

                (fourthCapture as (List<ChipData>, Int) -> Unit)(
                    dayChips.mapIndexed { index, chipData ->
                        ChipData(
                            chipData.text,
                            chipData.contentDescription,
                            chipData.iconResId,
                            chipData.icon,
                            chipData.enabled,
                            chipData.enabled && deviceList.contains(index)
                        )
                    },
                    day
                )
                return Unit
            }
            11 -> {
                it as KeyboardActionScope

                val valueState = firstCapture as MutableState<String>

                // The committed text is stored and focus cleared before parsing, so the range
                // check reads the stored value.
                valueState.value = secondCapture as String

                (thirdCapture as FocusManager).clearFocus()

                val distanceFormatter = NumberFormat.getNumberInstance()

                val formattedNumber = com.bumptech.glide.c_2.parseNumberOrNull(distanceFormatter, valueState.value)

                val number = formattedNumber?.toFloat()

                if (number != null) {
                    val result = number

                    // The upper limit is 999.9 metric, converted by UnitMeasurement into the unit
                    // the field uses. Unparseable text yields null and leaves the flag untouched.
                    val distanceConverter = UnitMeasurement(999.9, MeasurementSystem.Metric, 2).converted().value!!.toFloat()

                    // This branch only ever sets the error flag to true. A value inside the range
                    // does not reset it here.
                    if (!(0.0f <= result && result <= distanceConverter)) {
                        (fourthCapture as MutableState<Boolean>).value = true
                    }
                }
                return Unit
            }
            21 -> {
                val row = it as Map<*, *>

                val handler = firstCapture as SettingsItemView

                val actionHandler = secondCapture as SettingsViewModel

                val extras = thirdCapture as Map<*, *>

                val intent = fourthCapture as DeviceTransform?

                handler.bind(actionHandler, extras, intent)
                return Unit
            }
            24 -> {
                val typeHandler = it as Map<*, *>

                val row = firstCapture as DeviceTransform

                val stringResId = thirdCapture as Map<*, *>

                val viewModel = secondCapture as SettingsViewModel

                val initialValue = row.title(viewModel, stringResId)

                val handler = fourthCapture as HeaderRowView

                // Titles are uppercased in the default locale, so the result depends on the device
                // language. Uppercasing keeps an empty string empty, so the check still catches a
                // missing translation.
                val translatedKey = initialValue.uppercase(Locale.getDefault())
                if (translatedKey.length == 0) {
                    HeaderRowView.logger.error("Did not find the translation for Row ID: ${stringResId["rowId"]}", null)
                    handler.container.setVisibility(8)
                }
                handler.title.text = translatedKey
                handler.bind(viewModel, stringResId, null)
                return Unit
            }
            17 -> {
                val it2 = it as Map<*, *>

                val transform = firstCapture as CheckRowView

                val row = thirdCapture as Map<*, *>

                val viewModel = secondCapture as SettingsViewModel

                transform.bind(viewModel, row, null)

                val rowHandler = fourthCapture as EditTextRowHandler

                val semantics = rowHandler.translate(SettingsViewModel.translationKey(row))
                if (semantics.length == 0) {
                    CheckRowView.logger.error("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    transform.container.setVisibility(8)
                }
                transform.title.text = semantics
                val value = rowHandler.subtitle(viewModel, row)

                ViewBinder.bindText(transform.subtitle, value)

                // The checkmark is visible (0) only for the selected row and gone (8) otherwise.
                transform.checkmark.setVisibility(if (!viewModel.isSelected(row)) 8 else 0)
                return Unit
            }
            12 -> {
                val cardView = it as DiveDetailCardView

                val gearData = firstCapture as GearData

                val gear = gearData.gear
                // Full gear gives an expandable card with media and a clickable header. A summary
                // alone gives a collapsed card with no media, notes or toggle. With neither, the
                // card is left unbound.
                if (gear != null) {

                    val expandedState = fourthCapture as MutableState<Boolean>
                    val expanded = expandedState.value

                    val onExpandedChange = StateToggleLambda(expandedState, 14)
                    val name = gear.name
                    val brand = gear.brand
                    val model = gear.model
                    val havingProblem = gear.havingProblem
                    val dueIndicator = gear.dueIndicator
                    val type = gear.type
                    val status = gear.status
                    val desc = gear.desc
                    val dateOfFirstUse = gear.dateOfFirstUse
                    val stats = gear.stats
                    val media = gear.media
                    val mediaAction = ComponentActionLambda(17)
                    // The second capture may be null and is passed through to MediaInfo unchanged.
                    val mediaInfo = MediaInfo(media, secondCapture as Int?, mediaAction)
                    val notes = gear.notes
                    cardView.bind(GearDetails2(name, brand, model, havingProblem, dueIndicator, type, status, desc,
                        dateOfFirstUse, stats, mediaInfo, notes, expanded, onExpandedChange))

                    cardView.header(false).setClickHandler(thirdCapture as ActionHandler)

                } else {
                    val summary = gearData.summary
                    if (summary != null) {
                        cardView.bind(GearDetails2(
                            summary.name,
                            null,
                            null,
                            summary.havingProblem,
                            summary.dueIndicator,
                            summary.type,
                            summary.status,
                            null,
                            summary.dateOfFirstUse,
                            summary.stats,
                            null,
                            null,
                            false,
                            null))
                    }
                }
                return Unit
            }
            3 -> {
                val windows = it as LazyListScope

                val intent = secondCapture as MutableState<*>

                val group = firstCapture as MutableState<*>

                // LazyList keys must be unique, so "topText" and "bottomText" must never equal any
                // sleepWindowKey value. Compose rejects duplicate keys.
                windows.item(key = "topText") { ReviewSleepScheduleHeader(group, intent) }

                // group.value must hold a CustomSleepWindows at this point, or the cast throws.
                val sleepWindows = (group.value as CustomSleepWindows).windowList

                val fragment = thirdCapture as ReviewSleepScheduleFragment

                val onWindowChanged = fourthCapture as (Any?) -> Any?

                windows.items(sleepWindows, key = { window -> sleepWindowKey(window) }) { window ->
                    ReviewSleepWindowItem(window, fragment, group, onWindowChanged)
                }

                windows.item(key = "bottomText", content = ReviewSleepScheduleSingletons.bottomText)
                return Unit
            }
            10 -> {
                val it2 = it as LazyListScope

                val rowHandler = firstCapture as ServerResponse?

                val group = rowHandler?.data as List<*>?
                if (group != null) {
                    val onHeaderClick = secondCapture as () -> Unit

                    it2.item { SelectCertsItem(onHeaderClick) }

                    val row = thirdCapture as MutableState<*>

                    val handler = fourthCapture as SelectCertsActivity

                    it2.items(group) { cert -> SelectCertRow(cert, row, handler) }
                }
                return Unit
            }
            19 -> {
                val extras2 = it as Map<*, *>

                val transform = firstCapture as SingleLabelView

                val lb = transform.title

                val row = secondCapture as SingleLabelIconResolver

                val viewModel = thirdCapture as SettingsViewModel

                val string = fourthCapture as Map<*, *>

                val options = string["linkOptions"] as? Map<*, *>

                // One destination page builds its title from three string resources instead of the
                // row's translation key.
                val translatedKeyForVersion = if (options?.get("destPage") == "GARMIN_PAY_SETUP") {
                    val context = row.context
                    context.getString(2131952136, context.getString(2131955765), context.getString(2131955767))
                } else {
                    row.translate(SettingsViewModel.translationKey(string))
                }
                if (translatedKeyForVersion.length == 0) {
                    SingleLabelView.logger.logError("Did not find the translation for Row ID: ${string["rowId"]}", null)
                    transform.container.setVisibility(8)
                }

                val startIcon = DeviceTransform.startIcon(viewModel, string)

                val packageManager = transform.context

                val startDescription = startIcon.description
                // Content descriptions are set only when the icon has a description, and are
                // otherwise left as they were. The translated title is passed in for use in the
                // description.
                if (startDescription != null) {
                    transform.startIcon.contentDescription = AccessibilityUtils.describe(packageManager, startDescription, translatedKeyForVersion)
                }

                val endDescription = DeviceTransform.endIcon(viewModel, string).description
                if (endDescription != null) {
                    transform.endIcon.contentDescription = AccessibilityUtils.describe(packageManager, endDescription, translatedKeyForVersion)
                }

                lb.text = translatedKeyForVersion
                transform.bind(viewModel, string, row)

                return Unit
            }
            13 -> {
                val array = it as RegulatorConnectorType

                val regulator = firstCapture as RegulatorField

                val gear = thirdCapture as Gear

                val activity = fourthCapture as EditGearItem

                // Only connectorType changes, and the rest of the regulator field is copied as is.
                EditGearActivity.updateGear(secondCapture as EditGearActivity, gear.updateGearField(regulator.copy(connectorType = array)), activity, 12)
                return Unit
            }
            9 -> {
                val result = it as WrappedApolloResult<*>

                val exception = result.exception

                val context = thirdCapture as AppLinkHandlerActivity
                val activity = fourthCapture as AppLinkHandlerActivity

                // Both branches finish this activity after starting the next one. An error or a
                // missing dive site falls back to the Explore tab.
                if (exception != null) {
                    val message = "Error fetch dive site in AppLinkHandlerActivity. uuid: " + (secondCapture as String)
                    val cause = result.exception
                    // The log line needs both a non-blank message and a non-null cause.
                    if (!message.isBlank() && cause != null) {
                        AppLogger.getLogger("GConsentLib").error("$message - $cause")
                    }
                    context.startActivity(MainIntentFactory.createTabIntent(activity, MainActivity.Tab.Explore, 4))
                    context.finish()
                } else {
                    // Only the first returned site is used, and any others are ignored.
                    val pelsaLin = (result.data as PelsaLinQueryData?)?.sites?.firstOrNull()?.fragments?.pelsaLin

                    if (pelsaLin != null) {
                        val thinPelsaLin = PelsaLinMapper.map(pelsaLin)?.toThinPelsaLin()
                        context.startActivity(MainIntentFactory.createIntent(activity, MainActivity.Tab.Explore, thinPelsaLin))
                    } else {
                        context.startActivity(MainIntentFactory.createTabIntent(activity, MainActivity.Tab.Explore, 4))
                    }
                    context.finish()
                }
                return Unit
            }
            16 -> {
                val scrollChange = it as LazyListScope

                val events = (firstCapture as State<*>).value as List<*>

                val fl = thirdCapture as MutableState<*>

                val buttonState = fourthCapture as MutableState<*>

                val activity = secondCapture as DiveEventsListActivity

                // Event keys come from diveEventKey(index, event), and the footer has no key of
                // its own.
                scrollChange.itemsIndexed(events, key = { index, event -> diveEventKey(index, event) }) { index, event ->
                    DiveEventItem(index, event, activity, fl, buttonState)
                }

                scrollChange.item(content = EventsComposables.footer)
                return Unit
            }
            6 -> {
                val it2 = it as Map<*, *>

                val key = thirdCapture as Map<*, *>

                val winds = fourthCapture as SettingsRowTransform

                val wind = firstCapture as DoubleLabelView

                val viewModel = secondCapture as SettingsViewModel

                wind.bind(viewModel, key, winds)

                val startIcon = DeviceTransform.startIcon(viewModel, key)
                val scope = SettingsScopes.iconScope
                ViewBinder.bindIcon(wind.startIcon, startIcon, scope, 4)
                val semanticsContentDescription = DeviceTransform.endIcon(viewModel, key)

                ViewBinder.bindIcon(wind.endIcon, semanticsContentDescription, scope, 4)
                val semanticsRow = winds.title(viewModel, key)

                ViewBinder.bindText(wind.title, semanticsRow)
                val semantics = winds.subtitle(viewModel, key)
                // An empty subtitle is replaced by the transform's fallback subtitle.
                val value = if (semantics.length == 0) {
                    winds.fallbackSubtitle(viewModel, key)
                } else {
                    semantics
                }

                ViewBinder.bindText(wind.subtitle, value)
                return Unit
            }
            4 -> {
                val map = it as Map<*, *>

                val handler = firstCapture as FeatureSetupView

                val row = thirdCapture as Map<*, *>

                handler.bind(secondCapture as SettingsViewModel, row, null)

                // Dispatchers.Main dispatches rather than running inline, so bind finishes and
                // invoke returns before update runs. Each call creates its own scope.
                val scope = CoroutineScope(Dispatchers.Main)
                val transform = fourthCapture as FeatureSetupUpdater
                scope.launch { transform.update(handler) }
                return Unit
            }
            1 -> {
                it as Map<*, *>

                val handler = firstCapture as ActionOptions
                val row = thirdCapture as Map<*, *>
                val actionHandler = secondCapture as SettingsViewModel

                handler.bind(actionHandler, row, null)

                val actionHandler2 = fourthCapture as SettingsRowTransform

                val translatedKey = actionHandler2.title(actionHandler, row)
                if (translatedKey.length == 0) {
                    ActionOptions.logger.error("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    handler.container.setVisibility(8)
                }

                handler.title.text = translatedKey

                val value = DiveUtils.parseInt(row["rowId"]?.toString())
                val dataValue = actionHandler.dataProvider.getDataValue(RowType.ACTION, row, value)
                val send = dataValue as? ActionRowData
                val bundle = send?.label

                var action: String
                if (bundle != null) {
                    action = actionHandler2.translate(bundle)
                    // An empty translation is logged and shown as an empty value. A missing label
                    // shows empty without logging.
                    if (action.length <= 0) {
                        actionHandler2.logger.log("Did not get display value for Action View: $row")
                        action = ""
                    }
                } else {
                    action = ""
                }

                ViewBinder.bindText(handler.value, action)

                return Unit
            }
            2 -> {
                val newCertType = it as String

                val certTypeState = firstCapture as MutableState<EditDiverCertificationFieldType?>

                val type = certTypeState.value
                // Only these two field types update a state, and any other type, or null, updates
                // neither. The callback runs in every case.
                if (EditDiverCertificationFieldType.CertificationType == type) {
                    (secondCapture as MutableState<String>).value = newCertType
                } else if (EditDiverCertificationFieldType.CertificationAgency == type) {
                    (thirdCapture as MutableState<String>).value = newCertType
                }

                val callback = fourthCapture

                (callback as () -> Unit).invoke()
                return Unit
            }
            15 -> {
                val extras4 = it as Map<*, *>

                val transform = firstCapture as SelectableRowView

                val map = thirdCapture as Map<*, *>

                val row = secondCapture as SettingsViewModel

                transform.bind(row, map, null)

                val intent = fourthCapture as EditTextRowHandler

                val translatedKey = intent.translate(SettingsViewModel.translationKey(map))
                if (translatedKey.length == 0) {
                    SelectableRowView.logger.error("Did not find the translation for Row ID: ${map["rowId"]}", null)
                    transform.container.setVisibility(8)
                }

                transform.title.text = translatedKey
                val initialValue = intent.subtitle(row, map)

                ViewBinder.bindText(transform.subtitle, initialValue)
                val state = row.getOptions(map)

                // The checkmark shows only when options exist and the row's "index" is among their
                // indexes.
                val visibility = if (state != null && map["index"] in state.indexes) 0 else 8
                transform.checkmark.setVisibility(visibility)
                return Unit
            }
            7 -> {
                val text = it as String

                val settings = firstCapture as SettingsDeviceFragment?
                val isCreating = ConnectionUtils.checkDeviceConnected(settings)
                // The edit is sent only when the device is connected and the row id resolves.
                if (isCreating) {
                    SettingsEventLog.logger.log("IME_ACTION_DONE")

                    val translationHelper = secondCapture as EditTextRowHandler
                    val actionHandler = thirdCapture as SettingsViewModel

                    val int = SettingsViewModel.rowIdOf(fourthCapture as Map<*, *>)
                    if (int != null) {
                        actionHandler.updateValue(
                            translationHelper.context, RowType.EDIT_TEXT, int, text, SettingsUpdateCallback(actionHandler, 22))
                    }

                } else {
                    SettingsEventLog.logger.log("Device Not connected")
                }
                // pendingEdit is cleared whether or not the update was sent. The fragment must be
                // non-null here, or !! throws.
                settings!!.pendingEdit = null
                return Unit
            }
            else -> {
                val page = it as PageInfo

                val pageKey = page.key as DayPageKey

                val context = secondCapture as Context

                val date = DateTime.parse(pageKey.date.toString())
                val now = DateTime.now()
                val pageDate = DateTime(date.millis)

                val title: String
                // Dates are compared as calendar days in the default time zone. The same day uses
                // a fixed resource string, the same year leaves out the year, and any other year
                // includes it.
                if (pageDate.toLocalDate() == now.toLocalDate()) {
                    title = context.getString(2131955524)
                } else if (pageDate.year == now.year) {
                    val locale = LocaleUtils.getAppLocale(context)
                    // getBestDateTimePattern reorders the skeleton fields to suit the locale, so
                    // the output order varies by language.
                    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEE, MMMM d")
                    title = SimpleDateFormat(pattern, locale).format(date.toDate())
                } else {
                    val locale = LocaleUtils.getAppLocale(context)
                    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEE, MMM d, yyyy")
                    title = SimpleDateFormat(pattern, locale).format(date.toDate())
                }
                (thirdCapture as MutableState<String>).value = title

                (fourthCapture as MutableState<RangeControlNavButtonsStatus>).value = RangeControlNavButtonsStatus(!page.isFirst, !page.isLast)
                return Unit
            }
        }
    }
}
