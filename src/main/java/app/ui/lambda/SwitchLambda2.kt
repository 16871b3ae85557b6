/*
 * Packs many unrelated UI callbacks into one function object. The constructor stores three
 * captured values and a kind, and invoke casts the input and those values to the types the chosen
 * branch needs. Branches adjust Coil painter states, save a transmitter nickname, refresh settings
 * rows and a watch face grid, update Compose text, focus and swipe state, show or dismiss a
 * balloon, and parse an interval entry. Captured values are cast only when invoke runs, so a value
 * of the wrong type fails with a ClassCastException at call time rather than at construction.
 */
package app.ui.lambda

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.Consentable
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersActivity
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.skydoves.balloon.compose.BalloonWindow
import ui.settings.SettingsItemView
import java.text.NumberFormat
import kotlinx.coroutines.launch
import app.ui.actionbar.RowType
import app.transmitters.TransmitterAdapter
import app.transmitters.TransmitterDelegate
import app.transmitters.TransmitterViewHolder
import tsb.TsbSessionMonitor
import app.lifecycle3.UnitConversions
import watchfacegrid.WatchFaceGridAdapter
import watchface.WatchFaceGridItem
import watchface.WatchFaceGridOptions
import app.helpers.PairingHelper

/** One function object shared by many callbacks; [kind] selects which callback runs. */
@Suppress("UNCHECKED_CAST")
class SwitchLambda2 : (Any?) -> Any? {

    /**
     * Values 3, 4, 7, 15, 16, 20 to 24 and 26 each have their own branch (the library copies of 9
     * to 14 are in SwitchLambda2LibraryCopies, the kinds no file creates in SwitchLambda2UnusedRoles);
     * any other value runs the final branch.
     */
    @JvmField
    val kind: Int

    /**
     * The meaning of first, second and third differs per kind. For example, kind 3 reads them as
     * loading, fallback and error painters, and kind 7 reads them as a delegate, a view holder and
     * a diver config.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The fields are assigned once here and never change, so one instance always runs the same
        // branch.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The return value depends on kind: kind 3 returns a possibly replaced painter state, kind 22
     * returns a Boolean, and every other branch returns Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            3 -> {
                // Only Loading and Error states are rewritten, and Success and Empty pass through
                // unchanged. A null painter for the matching case also leaves the state as it was.
                var state = input as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = first as Painter?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    // A NullRequestDataException selects the fallback painter, and any other
                    // throwable selects the error painter. In both cases the original result is
                    // kept in the new Error state.
                    if (result.throwable is NullRequestDataException) {
                        val fallback = second as Painter?
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error(fallback, result)
                        }
                    } else {
                        val error = third as Painter?
                        if (error != null) {
                            state = AsyncImagePainter.State.Error(error, result)
                        }
                    }
                }
                state
            }

            4 -> {
                // Each state goes to its own optional listener. A null listener skips the call,
                // and Empty is ignored.
                when (val state = input as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading ->
                        (first as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Success ->
                        (second as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Error ->
                        (third as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> {}
                }
                Unit
            }

            7 -> {
                val name = input as String
                val delegate = first as TransmitterDelegate
                val listener = delegate.interactionHandler
                val layoutPosition = (second as TransmitterViewHolder).layoutPosition
                val antId = (third as DiverConfig).antId
                // The delegate's interaction handler must be a ManageTransmittersActivity, because
                // the adapter and the inline field are reached through it.
                val activity = listener as ManageTransmittersActivity
                TsbSessionMonitor.setDiverNickname(name, antId)
                // The name is saved in every case, but only a blank name also refreshes the row at
                // layoutPosition. The edited inline field reference is dropped in both cases.
                if (name.isBlank()) {
                    (activity.adapter as TransmitterAdapter).notifyItemChanged(layoutPosition)
                }
                (delegate.interactionHandler as ManageTransmittersActivity).inlineTextField = null
                Unit
            }

            15 -> {
                val view = first as SettingsItemView
                val args = third as Map<String, Any?>
                view.bindVisibility(second as SettingsViewModel, args, null)
                Unit
            }

            16 -> {
                val viewModel = first as SettingsViewModel
                val args = second as Map<String, Any?>
                // If args has no rowId entry, parseRowId receives null.
                val rowId = PairingHelper.parseRowId(args["rowId"]?.toString())
                val dataValue = viewModel.settingsDataModel.getDataValue(RowType.WATCH_FACE_GRID, args, rowId)
                // A value of any other type, or null, ends the branch with no update.
                val gridValue = dataValue as? WatchFaceGridOptions
                if (gridValue != null) {
                    val selections = gridValue.items
                    // An empty selection list leaves the adapter untouched.
                    if (selections.isNotEmpty()) {
                        val adapter = third as WatchFaceGridAdapter
                        // Copy the items so the adapter sees a new list to diff against.
                        val items = adapter.currentList.map { item ->
                            WatchFaceGridItem(item.index, item.imageName, item.isSelected)
                        }
                        // Each selection overwrites isSelected on the copied item with the same
                        // index. The call to first throws NoSuchElementException if no copied item
                        // has that index, so every selection must match an item in the current
                        // list.
                        for (selection in selections) {
                            items.first { it.index == selection.index }.isSelected = selection.isSelected
                        }
                        adapter.submitList(items)
                    }
                }
                Unit
            }

            20 -> {
                val state = first as MutableState<String>
                // The text is trimmed before the keyboard is hidden and focus is cleared, so
                // surrounding spaces are gone once editing ends. A null controller only skips the
                // hiding step.
                state.value = state.value.trim()
                val controller = second as SoftwareKeyboardController?
                controller?.hide()
                (third as FocusManager).clearFocus()
                Unit
            }

            21 -> {
                val value = input as TextFieldValue
                val text = value.text
                // A null maxLength falls back to Int.MAX_VALUE, which means no cap. With maxLength
                // 5, "abcdefg" becomes "abcde" in both states. The TextFieldValue copy keeps the
                // input's selection and composition.
                val maxLength = first as Int?
                val limited = text.take(maxLength ?: Int.MAX_VALUE)
                (second as MutableState<String>).value = limited
                (third as MutableState<TextFieldValue>).value = value.copy(text = limited)
                Unit
            }

            22 -> {
                val value = input as SwipeToDismissBoxValue
                // A direction is recorded only if it is in the allowed set. With the set
                // {EndToStart}, an EndToStart value sets the flag and stores the value, while
                // StartToEnd or Settled changes nothing.
                val directions = first as Set<*>
                if ((value == SwipeToDismissBoxValue.EndToStart && directions.contains(SwipeToDismissBoxValue.EndToStart)) ||
                    (value == SwipeToDismissBoxValue.StartToEnd && directions.contains(SwipeToDismissBoxValue.StartToEnd))
                ) {
                    (second as MutableState<Boolean>).value = true
                    (third as MutableState<SwipeToDismissBoxValue>).value = value
                }
                // The branch returns false whatever the value and whether or not the states were
                // updated.
                false
            }

            23 -> {
                val focusState = input as FocusState
                val focused = first as MutableState<Boolean>
                // Losing focus while marked as focused also clears the second flag if it is set.
                // Gaining focus leaves that flag alone.
                if (focused.value && !focusState.hasFocus) {
                    val other = second as MutableState<Boolean>
                    if (other.value) {
                        other.value = false
                    }
                }
                // On every call, the focus flag and the optional callback receive the new hasFocus
                // value.
                focused.value = focusState.hasFocus
                (third as ((Boolean) -> Unit)?)?.invoke(focusState.hasFocus)
                Unit
            }

            // Focus is cleared first, then the optional focus callback receives false, and then
            // the optional third action runs.
            24 -> {
                (first as FocusManager).clearFocus()
                (second as ((Boolean) -> Unit)?)?.invoke(false)
                (third as (() -> Unit)?)?.invoke()
                Unit
            }

            26 -> {
                // A null input counts as false and dismisses the window.
                val show = (input as Boolean?) == true
                val window = first as BalloonWindow
                if (show) {
                    val anchorY = (third as MutableIntState).intValue
                    // The balloon is raised by 270 dp, converted through the context. With anchorY
                    // 900 and a conversion of 810 pixels, yOff is 90.
                    window.showAlignTop(yOff = anchorY - UnitConversions.dpToPx(270, second as Context))
                } else {
                    window.dismiss()
                }
                Unit
            }

            else -> {
                val newValue = input as String
                // Every occurrence of the first string is removed before parsing, and the text
                // state keeps the cleaned text. For example, with " s" as the first string, "30 s"
                // becomes "30", which parses to 30.0f.
                val cleaned = newValue.replace(first as String, "")
                val parsedValue = (second as EditPoolApneaIntervalSheet).parsedValue
                // Parsing uses a NumberFormat for the default locale. If the parse yields null,
                // parsedValue is set to null rather than keeping its previous number.
                val number = CommonHelpers.parseNumberOrNull(NumberFormat.getNumberInstance(), cleaned)
                parsedValue.value = number?.toFloat()
                (third as MutableState<String>).value = cleaned
                Unit
            }
        }
    }
}
