/*
 * Gathers many unrelated callbacks into one Function1 whose invoke picks a branch by the integer
 * caseIndex and reads the argument plus up to four captured objects. Most branches bind a settings
 * row, a Map read by keys such as "rowId", onto a view: they bind visibility, resolve a title
 * through a transform, hide the view's container when that title is empty, and then fill icon,
 * subtitle or check fields. Other branches update a dive start time, open a media carousel, toggle
 * day chips, validate keyboard input, build a sleep-window list, change regulator gear or route
 * certification text. The captures carry no types, so whatever builds a SwitchLambda must pass
 * them in the exact positions and types that the chosen case reads.
 */
package app.ui.lambda

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.carousel2.MediaCallbacks
import app.accessibility.loadIcon
import app.accessibility.setAbbreviationText
import app.welnonix.init.WelnoNixInitializer
import connection.ConnectionUtils
import app.devicesettings.FeatureSetupUpdater
import app.devicesettings.FeatureSetupView
import app.helpers.PairingHelper
import app.gear.edit.EditGearItem
import device.bluetooth.DeviceTransform
import app.measurement.Measurement
import app.measurement.UnitMeasurement
import ui.selection.SelectionItemView
import app.settings.doublelabel.DoubleLabelView
import app.settingsedit.EditTextTransform
import information.HeaderView
import ui.settings.SettingsItemView
import app.loader.MultiSelectionItemView
import app.settings2.ActionOptions
import actionrow.ActionRowView
import app.settings2.SettingsRowTransform
import app.settings9.SwitchOptions
import app.settings9.SwitchView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.sleep.schedule.ReviewSleepScheduleHeaderLambda
import app.sleep.schedule.ReviewSleepScheduleItem
import app.ui.actionbar.RowType
import app.ui.components.ChipData
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageOrVideoMedia
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorField
import com.garmin.android.apps.dive.ui.common.carousel.compose.CarouselViewHostFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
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
     * Any index without its own branch throws IllegalArgumentException.
     */
    override fun invoke(it: Any?): Any? {
        // Branches match on the exact index value, so their order here does not change which one
        // runs; indices 8, 9, 10, 12, 14, 16, 19 and 20 have no branch and fall to the else
        // branch.
        when (caseIndex) {
            22 -> {
                // Only the time of day of the picked DateTime is kept. The date comes from the
                // captured LocalDate, so a pick on day D1 at 14:30 with a captured day D2 gives D2
                // at 14:30.
                val dateTime = it as DateTime

                val startDate = secondCapture as LocalDate

                val startTime = dateTime.toLocalTime()

                // Joda combines the LocalDate and LocalTime in the JVM default time zone.
                val startDateTime = startDate.toDateTime(startTime)

                val diveDetail = firstCapture as DiveDetail

                // The DiveDetail is changed in place, so populateDetailView receives the instance
                // that already holds the new start time.
                diveDetail.startTime = startDateTime

                val editItem = fourthCapture as EditDiveDetailItem

                (thirdCapture as EditFenveTixActivity).populateDetailView(diveDetail, editItem)
                return Unit
            }
            18 -> {
                // The clicked View is only type-checked; the carousel opens from the captured list
                // and uuid.
                it as View

                val fragment = firstCapture as CarouselViewHostFragment

                val mediaList = secondCapture as List<*>

                val mediaCallbacks = thirdCapture as MediaCallbacks

                val uuid = fourthCapture as String

                // The media callbacks, list and key are all assigned before showViewer is called with
                // the same uuid and list.
                fragment.mediaRepository = mediaCallbacks
                // The unchecked cast to List<ImageOrVideoMedia> does not inspect the elements; a
                // wrong element type fails only when an element is read as media.
                fragment.mediaState.value = mediaList as List<ImageOrVideoMedia>
                fragment.carouselKey = uuid

                fragment.showViewer(uuid, mediaList as List<ImageOrVideoMedia>)
                return Unit
            }
            23 -> {
                // The argument is only type-checked; the row that is bound comes from
                // fourthCapture.
                it as Map<*, *>

                val view = firstCapture as SwitchView

                val rowTransform = secondCapture as SettingsRowTransform

                val row = fourthCapture as Map<String, Any?>

                val viewModel = thirdCapture as SettingsViewModel

                val endIcon = DeviceTransform.fromViewModel(viewModel, row)
                val scope = WelnoNixInitializer.scope
                view.iconView.loadIcon(endIcon, scope)
                val title = rowTransform.title(viewModel, row)
                // An empty title logs the row id and hides the row container (8 is View.GONE), but
                // binding goes on and the empty title is still assigned below.
                if (title.length == 0) {
                    view.logger.logError("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    view.rowContainer.setVisibility(8)
                }
                view.titleView.text = title
                view.bindVisibility(viewModel, row, null)
                val state = viewModel.getViewState(row)
                // The switch is enabled only when the view state is neither "HIDDEN" nor
                // "DISABLED"; any other value, null included, enables it.
                val hidden = state == "HIDDEN"
                val toggle = view.switchView
                if (!hidden && state != "DISABLED") {
                    toggle.isEnabled = true
                } else {
                    toggle.isEnabled = false
                }
                view.updateChecked(rowTransform, viewModel, row)
                // Integer.parseInt throws NumberFormatException when rowId is missing, because a
                // null value turns into the text "null", or when it is not an integer.
                val rowId = Integer.parseInt(row["rowId"].toString())
                val dataValue = viewModel.settingsDataModel.getDataValue(RowType.SWITCH, row, rowId)
                val bundle = (dataValue as? SwitchOptions)?.subText
                // The subtitle stays empty unless the data value is SwitchOptions with a non-null
                // subText that translates to a non-empty string.
                var summary = ""
                if (bundle != null) {
                    val translated = rowTransform.getTranslatedString(bundle)
                    if (translated.length > 0) {
                        summary = translated
                    }
                }
                view.subtitleView.setAbbreviationText(summary)
                return Unit
            }
            0 -> {
                // The Boolean argument is not used to pick a path here; it is forwarded to the
                // conversion mapper along with the picked measurement.
                val enabled = it as Boolean

                val pickerController = firstCapture as TenthsConversionDialog

                val currentMeasurement = pickerController.measurement
                // When the controller has no measurement yet, the safe call yields null and that
                // null is what fromMetric receives.
                val system = MeasurementSystem.fromMetric(currentMeasurement?.matchesSystem)

                val picker = secondCapture as TenthsPickerView

                val currentValue = picker.currentValue
                // With no picker value the mapper receives null, yet its result is still cast to
                // Measurement, so the mapper must return a non-null Measurement or the cast
                // throws.
                val pickedMeasurement = if (currentValue != null) {
                    Measurement(currentValue.toDouble(), (fourthCapture as Params).unit, system)
                } else {
                    null
                }

                val converted = (thirdCapture as UnitConversionMapper).invoke(enabled, pickedMeasurement) as Measurement
                pickerController.measurement = converted

                // buildResult receives the converted number as a Double, and its result replaces
                // the picker's params, after the controller already holds the converted
                // measurement.
                picker.setParams(pickerController.buildResult(converted.number.toDouble()))
                return Unit
            }
            5 -> {
                it as Boolean

                val dayChips = firstCapture as List<ChipData>

                // Chip positions are found with indexOf, which compares by equals, so two equal
                // chips both map to the first one's index.
                val enabledChips = dayChips.filter { chip -> chip.enabled }

                val tappedChip = secondCapture as ChipData

                // day is -1 when the tapped chip is not in the list. The chips passed to the
                // callback keep every field except selected, which is true only for an enabled
                // chip whose index is in deviceList; the callback also gets day.
                val day = dayChips.indexOf(tappedChip)
                val result = enabledChips.map { chip -> dayChips.indexOf(chip) }
                // Selection acts as a single-select toggle: tapping a selected day removes it, and
                // tapping any other day clears the list and selects only that day. Example:
                // selected {1}, tap 3 gives {3}, tap 3 again gives {}. With selected {1, 3},
                // tapping 3 leaves {1}.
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

                // The captured text is written into the state before focus is cleared, and the
                // check below reads it back from the state, not from the capture.
                valueState.value = secondCapture as String

                (thirdCapture as FocusManager).clearFocus()

                // Parsing uses the default locale's number format, so decimal separators follow
                // that locale; when parseNumberOrNull returns null, no range check is made.
                val distanceFormatter = NumberFormat.getNumberInstance()

                val formattedNumber = com.bumptech.glide.CommonHelpers.parseNumberOrNull(distanceFormatter, valueState.value)

                val number = formattedNumber?.toFloat()

                if (number != null) {
                    val result = number

                    // The upper bound is 999.9 in metric, converted to the preferred system. A
                    // value below 0 or above that bound sets the error flag to true; a value
                    // inside the range leaves the flag as it was, so this branch never sets it
                    // back to false.
                    val distanceConverter = UnitMeasurement(999.9, MeasurementSystem.Metric, 2).toPreferredSystem().number.toFloat()

                    if (!(0.0f <= result && result <= distanceConverter)) {
                        (fourthCapture as MutableState<Boolean>).value = true
                    }
                }
                return Unit
            }
            21 -> {
                // The row argument is unused; visibility is bound from the captured extras and the
                // transform, which may be null.
                val row = it as Map<*, *>

                val view = firstCapture as SettingsItemView

                val viewModel = secondCapture as SettingsViewModel

                val extras = thirdCapture as Map<String, Any?>

                val transform = fourthCapture as DeviceTransform?

                view.bindVisibility(viewModel, extras, transform)
                return Unit
            }
            24 -> {
                val typeHandler = it as Map<*, *>

                val transform = firstCapture as DeviceTransform

                val row = thirdCapture as Map<String, Any?>

                val viewModel = secondCapture as SettingsViewModel

                // The title is upper-cased in the default locale before the empty check, and the
                // upper-cased text is what the header shows.
                val initialValue = transform.title(viewModel, row)

                val headerView = fourthCapture as HeaderView

                val translatedKey = initialValue.uppercase(Locale.getDefault())
                // An empty title logs the row id and hides the header container (View.GONE), yet
                // the empty text is still set and visibility is still bound.
                if (translatedKey.length == 0) {
                    HeaderView.LOG.logError("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    headerView.container.setVisibility(8)
                }
                headerView.titleText.text = translatedKey
                headerView.bindVisibility(viewModel, row, null)
                return Unit
            }
            17 -> {
                val it2 = it as Map<*, *>

                val view = firstCapture as SelectionItemView

                val row = thirdCapture as Map<String, Any?>

                val viewModel = secondCapture as SettingsViewModel

                view.bindVisibility(viewModel, row, null)

                val transform = fourthCapture as EditTextTransform

                // Same empty-title handling as the other row binders, with the title taken from
                // EditTextTransform.getTitle.
                val semantics = transform.getTitle(viewModel, row)
                if (semantics.length == 0) {
                    SelectionItemView.logger.logError("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    view.container.setVisibility(8)
                }
                view.titleView.text = semantics
                // The unchecked cast to Map<String, Any> does not filter out null values; it only
                // changes the static type that getSubtext sees.
                val value = transform.getSubtext(viewModel, row as Map<String, Any>)

                view.subtitleView.setAbbreviationText(value)

                // The selection badge is visible (0 is View.VISIBLE) only when the view model
                // reports this row as selected, and gone otherwise.
                view.badgeView.setVisibility(if (!viewModel.isSelected(row)) 8 else 0)
                return Unit
            }
            3 -> {
                // The list is emitted in order as a header item, one pane per sleep window, then a
                // footer item.
                val listScope = it as LazyListScope

                val confirmingState = secondCapture as MutableState<*>

                val windowsState = firstCapture as MutableState<*>

                // LazyList keys must be unique, so "topText" and "bottomText" must never equal any
                // window id. Compose rejects duplicate keys.
                listScope.item(key = "topText") {
                    ReviewSleepScheduleHeaderLambda(windowsState as MutableState<CustomSleepWindows>, confirmingState as MutableState<Boolean>)(this)
                }

                // windowsState.value must hold a CustomSleepWindows at this point, or the cast throws.
                val sleepWindows = (windowsState.value as CustomSleepWindows).windowList

                val fragment = thirdCapture as ReviewSleepScheduleFragment

                val onWindowChanged = fourthCapture as (Any?) -> Any?

                // Each window keeps its own id, so the key stays with the window when the list changes.
                listScope.items(sleepWindows, key = { window -> window.id.toString() }) { window ->
                    val firstDayOfWeek = (windowsState.value as CustomSleepWindows).firstDayOfWeek
                    // firstDayOfWeek is read from the state inside each item's content, not
                    // captured once when the list is built; a click on a pane passes that window
                    // to onWindowChanged.
                    fragment.windowPane(Modifier.fillMaxWidth(), window, firstDayOfWeek) { onWindowChanged(window) }
                }

                listScope.item(key = "bottomText") { ReviewSleepScheduleItem() }
                return Unit
            }
            13 -> {
                // copy gives a new RegulatorField with only the connector type changed, so the
                // captured regulator stays as it was; the field updated by updateGearField goes to
                // updateGear with the edit item.
                val connectorType = it as RegulatorConnectorType

                val regulator = firstCapture as RegulatorField

                val gear = thirdCapture as Gear

                val editItem = fourthCapture as EditGearItem

                (secondCapture as EditGearActivity).updateGear(gear.updateGearField(regulator.copy(connectorType = connectorType)), editItem)
                return Unit
            }
            6 -> {
                val it2 = it as Map<*, *>

                val key = thirdCapture as Map<String, Any?>

                val rowTransform = fourthCapture as SettingsRowTransform

                val view = firstCapture as DoubleLabelView

                val viewModel = secondCapture as SettingsViewModel

                // Unlike the binders that pass null, this one hands its row transform to
                // bindVisibility.
                view.bindVisibility(viewModel, key, rowTransform)

                // The left and right icons come from two separate DeviceTransform lookups and both
                // load in the initializer's shared scope.
                val startIcon = DeviceTransform.iconInfoFrom(viewModel, key)
                val scope = WelnoNixInitializer.scope
                view.leftIconImageView.loadIcon(startIcon, scope)
                val semanticsContentDescription = DeviceTransform.fromViewModel(viewModel, key)

                view.iconImageView.loadIcon(semanticsContentDescription, scope)
                // This title is set with no empty check, so an empty title does not hide this row.
                val semanticsRow = rowTransform.title(viewModel, key)

                view.titleView.setAbbreviationText(semanticsRow)
                val semantics = rowTransform.getDisplayText(viewModel, key)
                // An empty display text is replaced by the row's subtext.
                val value = if (semantics.length == 0) {
                    // The unchecked cast to Map<String, Any> only serves the getSubtext signature;
                    // null values in the row are left as they are.
                    rowTransform.getSubtext(viewModel, key as Map<String, Any>)
                } else {
                    semantics
                }

                view.subtitleView.setAbbreviationText(value)
                return Unit
            }
            4 -> {
                val map = it as Map<*, *>

                val view = firstCapture as FeatureSetupView

                val row = thirdCapture as Map<*, *>

                // The view is bound before the update starts; update runs in a coroutine launched
                // on Dispatchers.Main and is not awaited here.
                view.bind(secondCapture as SettingsViewModel, row, null)

                val scope = CoroutineScope(Dispatchers.Main)
                val updater = fourthCapture as FeatureSetupUpdater
                scope.launch { updater.update(view) }
                return Unit
            }
            1 -> {
                it as Map<*, *>

                val view = firstCapture as ActionRowView
                val row = thirdCapture as Map<String, Any?>
                val viewModel = secondCapture as SettingsViewModel

                view.bindVisibility(viewModel, row, null)

                val rowTransform = fourthCapture as SettingsRowTransform

                // Same empty-title handling as the other row binders: log the row id, hide the
                // container, still set the text.
                val translatedKey = rowTransform.title(viewModel, row)
                if (translatedKey.length == 0) {
                    ActionRowView.logger.logError("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    view.container.setVisibility(8)
                }

                view.title.text = translatedKey

                // Here the row id is read with PairingHelper.parseRowId, not with Integer.parseInt
                // as in the switch case.
                val value = PairingHelper.parseRowId(row["rowId"]?.toString())
                val dataValue = viewModel.settingsDataModel.getDataValue(RowType.ACTION, row, value)
                val options = dataValue as? ActionOptions
                val bundle = options?.subtext

                // The value label falls back to an empty string when there are no ActionOptions,
                // no subtext, or an empty translation; only the empty-translation case is logged.
                var action: String
                if (bundle != null) {
                    action = rowTransform.getTranslatedString(bundle)
                    if (action.length <= 0) {
                        rowTransform.logger.logDebug("Did not get display value for Action View: $row")
                        action = ""
                    }
                } else {
                    action = ""
                }

                view.value.setAbbreviationText(action)

                return Unit
            }
            2 -> {
                val newCertType = it as String

                val certTypeState = firstCapture as MutableState<EditDiverCertificationFieldType?>

                // The new text goes to the type state or the agency state, according to which
                // field is being edited. For any other field type, null included, neither state is
                // written, but the callback still runs.
                val type = certTypeState.value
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

                val view = firstCapture as MultiSelectionItemView

                val row = thirdCapture as Map<String, Any?>

                val viewModel = secondCapture as SettingsViewModel

                view.bindVisibility(viewModel, row, null)

                val transform = fourthCapture as EditTextTransform

                val translatedKey = transform.getTitle(viewModel, row)
                if (translatedKey.length == 0) {
                    MultiSelectionItemView.log.logError("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    view.container.setVisibility(8)
                }

                view.titleView.text = translatedKey
                val initialValue = transform.getSubtext(viewModel, row as Map<String, Any>)

                view.subtitleView.setAbbreviationText(initialValue)
                val state = viewModel.getMultiSelectionItem(row)

                // The check mark is shown (0) only when a multi-selection item exists and its
                // selectedIndexes contain the row's "index" entry; otherwise it is gone (8).
                val visibility = if (state != null && row["index"] in state.selectedIndexes) 0 else 8
                view.checkView.setVisibility(visibility)
                return Unit
            }
            7 -> {
                val text = it as String

                val settings = firstCapture as SettingsDeviceFragment?
                val isCreating = ConnectionUtils.checkDeviceConnected(settings)
                if (isCreating) {
                    val transform = secondCapture as EditTextTransform
                    val viewModel = thirdCapture as SettingsViewModel
                    viewModel.logger.logDebug("IME_ACTION_DONE")

                    // A row whose id cannot be resolved is skipped without a log; the trailing
                    // lambda passes its value through unchanged.
                    val int = SettingsViewModel.getRowId(fourthCapture as Map<String, Any?>)
                    if (int != null) {
                        viewModel.updateViews(
                            transform.context, RowType.EDIT_TEXT, int, text) { it }
                    }

                } else {
                    (thirdCapture as SettingsViewModel).logger.logDebug("Device Not connected")
                }
                // editText is cleared whether or not the update was sent. The fragment must be
                // non-null here, or !! throws.
                settings!!.editText = null
                return Unit
            }
            else -> throw IllegalArgumentException("kind")
        }
    }
}
