/*
 * Turns a click in one of several picker dialogs into an applied setting or a callback. onClick
 * casts each of the three refs to the types its ordinal's branch expects. It then either writes
 * the picker values through a view model or attribute handler, or passes the selection to a
 * callback. Because each ordinal fixes a layout of refs, a ref of the wrong type throws
 * ClassCastException only when the click happens. Some branches dismiss the dialog themselves, and
 * the rest leave that to the dialog.
 */
package app.heightpicker

import android.content.DialogInterface
import android.widget.EditText
import android.widget.NumberPicker
import app.auth.ui.AuthCallback
import app.auth3.Environment2
import app.badges.UiLambdas
import app.dialog2.PickerDialogContext
import app.dialog2.HeightPickerDialog
import app.dispatch2.MultiRoleHandler
import app.dive.util.CommonUtils
import connection.ConnectionUtils
import dialog.DialogCallbackHolder
import app.dive.util3.AppLogger
import app.settings5.SettingsAttributeHandler
import app.support2.TaggedHolder
import app.ui.actionbar.RowType
import app.util2.AppHelper
import app.util3.AuthenticationHelper
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import explore.drawer.compose.ExploreActionHandler

/**
 * One click listener shared by several dialogs. ordinal selects the branch and fixes what each ref
 * must hold; the secondary constructors set ordinals 3 and 6. Ordinal 5, which no file creates,
 * stands in PickerDialogClickListenerUnusedRoles.
 */
class PickerDialogClickListener (
    val _firstRef: Any?,
    val _thirdRef: Any?,
    val _secondRef: Any?,
    val ordinal: Int
) : android.content.DialogInterface.OnClickListener {

    /**
     * Copies the refs into locals once, then runs the branch for ordinal. Any ordinal without its
     * own branch, 5 included, falls to the environment branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: android.content.DialogInterface, id: Int) {
        val second = _secondRef
        val third = _thirdRef
        val first = _firstRef
        when (ordinal) {
            0 -> {
                first as HeightPickerHelper
                // Nothing is saved while the device behind the fragment is not connected.
                if (ConnectionUtils.checkDeviceConnected(first.fragment)) {
                    // Index 0 comes from the third ref's picker and index 1 from the second ref's.
                    val pickerValues = arrayOf(
                        (third as NumberPicker).value,
                        (second as NumberPicker).value
                    )
                    // A missing row id, height picker or measurement unit ends the click without
                    // saving anything.
                    val rowId =
                        SettingsViewModel.getRowId(first.viewAttributeMap)?.toInt() ?: return
                    val heightPicker = first.settingsViewModel.getHeightPicker(first.viewAttributeMap) ?: return
                    val measurementUnit = heightPicker.measurementUnit ?: return
                    // Metric saves only the first picker's value, and a unit other than METRIC or
                    // STATUTE saves nothing. For example, STATUTE with pickers at 5 and 10 saves 5
                    // * 12 + 10 = 70.
                    if (measurementUnit == "METRIC") {
                        first.presenter.context.let { context ->
                            first.settingsViewModel.updateViews(context, RowType.HEIGHT_PICKER, rowId, HeightValue(pickerValues[0], measurementUnit),
                                UiLambdas(26))
                        }
                    } else if (measurementUnit == "STATUTE") {
                        // statute heights are stored as total inches
                        first.presenter.context.let { context ->
                            first.settingsViewModel.updateViews(context, RowType.HEIGHT_PICKER, rowId, HeightValue(pickerValues[0] * 12 + pickerValues[1], measurementUnit),
                                UiLambdas(26))
                        }
                    }
                }
            }
            1 -> {
                first as PickerDialogContext
                // Picker values are Ints and never null, so listOfNotNull keeps both, with the
                // third ref's value first.
                val values = listOfNotNull(
                    (third as NumberPicker).value,
                    (second as NumberPicker).value
                )
                first.settingsRepository.applyValue(first.settingsViewModel, first.metadata, values)
            }
            // Builds the same two-value list as ordinals 1 and 4, but applies it through the
            // dialog's attribute handler with its setting map.
            2 -> {
                first as HeightPickerDialog
                val values = listOfNotNull((third as NumberPicker).value, (second as NumberPicker).value)
                val metadata = first.settingMap
                first.attributeHandler.applyValue(
                    first.viewModel,
                    metadata,
                    values
                )
            }
            // The three-argument constructor stores the picker as the third ref and the edit text
            // as the second.
            3 -> {
                first as DialogCallbackHolder
                // The selected index picks an entry from possibleValues. When that array is null
                // nothing is applied. The edit text's content comes first in the applied values.
                val row = first.possibleValues?.let {
                    arrayOf((second as EditText).text.toString(), it[(third as NumberPicker).value])
                }
                row?.let { values ->
                    first.attributeHandler.applyValue(
                        first.viewModel,
                        first.settingMap,
                        listOfNotNull(values[0], values[1])
                    )
                }
            }
            // Same steps as ordinal 1.
            4 -> {
                first as PickerDialogContext
                val values = listOfNotNull(
                    (third as NumberPicker).value,
                    (second as NumberPicker).value
                )
                first.settingsRepository.applyValue(
                    first.settingsViewModel,
                    first.metadata,
                    values
                )
            }
            // Built by the four-argument constructor. The handler receives the first and second
            // picker values in that order, then the dialog closes.
            6 -> {
                val firstPicker = third as NumberPicker
                val secondPicker = second as NumberPicker
                (first as ExploreActionHandler).invoke(firstPicker.value, secondPicker.value)
                dialog.dismiss()
            }
            7 -> {
                val holder = first as MultiRoleHandler
                // The picker getter returns the selection callback. The index comes from the
                // picker nested two levels down in holder, and the list item at that index is
                // passed to the callback.
                val onSelected = holder.getPicker() as (Any?) -> Unit
                val selectedValue = ((holder.secondary as TaggedHolder).secondary as NumberPicker).value
                onSelected.invoke((third as List<*>)[selectedValue])
                // The dialog is dismissed before the optional second-ref action runs, and a null
                // action is skipped.
                dialog.dismiss()
                (second as (() -> Unit)?)?.invoke()
            }
            else -> {
                first as Environment2
                val options = third as Array<String>
                val onResult = second as AuthCallback
                // Here id is the clicked item's position in options.
                val index = id
                // The callback fires only when the chosen name differs from the current
                // environment. valueOf throws IllegalArgumentException if the string names no
                // constant.
                if (first.name != options[index]) {
                    onResult.onResult(Environment2.valueOf(options[index]))
                }
            }
        }
    }

    /**
     * Sets ordinal 3 with the holder first, the picker third and the edit text second.
     */
    constructor(holder: DialogCallbackHolder, editText: EditText, picker: NumberPicker) : this(
        holder as Any?,
        picker as Any?,
        editText as Any?,
        3
    )

    /**
     * Sets ordinal 6 with the handler first, firstPicker third and secondPicker second.
     */
    constructor(handler: ExploreActionHandler, firstPicker: NumberPicker, helper: AppHelper, secondPicker: NumberPicker) : this(
        handler as Any?,
        firstPicker as Any?,
        secondPicker as Any?,
        6
    )
}
