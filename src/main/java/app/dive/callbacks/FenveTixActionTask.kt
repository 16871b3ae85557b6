/*
 * Wraps one of several UI actions as a no-argument function. The kind code picks the branch, and
 * target, arg and extra are cast to the types that branch expects, so callers must pass matching
 * values. Kind 0 forwards a dive action from a list row, and kind 1 forwards a news feed
 * selection. Kind 2 finishes the pool apnea interval sheet or asks for confirmation. Any other
 * kind swaps the gear adapter's notes editor.
 */
package app.dive.callbacks

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.fragment.app.setFragmentResult
import app.gear.edit.EditGearAdapter
import app.device2.OfflineDiveDetailRecord
import app.measurement.UnitMeasurement
import app.inlinefield.InlineTextField
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.divelogs.FenveTixRow
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import com.garmin.android.apps.dive.ui.home.NewsFeedAdapter
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditPoolApneaIntervalSheet
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolApneaEditableInterval

/**
 * Performs all kinds of synchronous side effects: state updates, navigation, and UI actions.
 */
internal class FenveTixActionTask(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
    private val extra: Any?,
    private val flag: Boolean,
) : () -> Unit {

    /** Applies the edited pool apnea intervals when [flag] is set, else sets [target] to true. */
    constructor(
        flag: Boolean,
        target: MutableState<Boolean>,
        actionSheet: EditPoolApneaIntervalSheet,
        intervals: List<PoolApneaEditableInterval>,
    ) : this(2, target, actionSheet, intervals, flag)

    override fun invoke() {
        when (kind) {
            0 -> {
                val row = target as FenveTixRow
                // Only the offline record's creation time is passed, and a null record gives null.
                // The trailing false differs from the menu's delete path, which passes true to the
                // same handler.
                row.actionHandler.onDiveAction(arg as DiveActivity, flag, (extra as OfflineDiveDetailRecord?)?.createdTimestamp, false)
            }
            1 -> {
                val adapter = target as NewsFeedAdapter
                // extra is the optional id handed to onDiveSelected along with the item and flag.
                adapter.homeFragment.onDiveSelected(arg as NewsFeedItem, flag, extra as Long?)
            }
            2 -> {
                if (flag) {
                    val result = Bundle()
                    val actionSheet = arg as EditPoolApneaIntervalSheet
                    val editedIntervals = ArrayList<PoolApneaEditableInterval>()
                    // The sheet's single selected distance and discipline apply to every interval.
                    // A null selection keeps that interval's own value. For example, no distance
                    // chosen plus a new discipline changes only the discipline on each copy.
                    for (original in extra as List<PoolApneaEditableInterval>) {
                        val confirmedMeters = actionSheet.selectedDistance.value
                        val distance = if (confirmedMeters != null) {
                            // The chosen value is wrapped with unit code 2 and converted to metric
                            // before being stored as a float.
                            UnitMeasurement(2, confirmedMeters).toMetric().number.toFloat()
                        } else {
                            original.distance
                        }
                        val discipline = actionSheet.selectedDiscipline.value ?: original.discipline
                        editedIntervals.add(original.copy(discipline = discipline, distance = distance))
                    }
                    // The result is set before dismiss so the listener for the sheet's key
                    // receives the edited list.
                    result.putParcelableArrayList("MiniDiveIntervalsKey", editedIntervals)
                    actionSheet.setFragmentResult("EditPoolApneaIntervalSheet", result)
                    actionSheet.dismiss()
                } else {
                    val showConfirmation = target as MutableState<Boolean>
                    showConfirmation.value = true
                }
            }
            else -> {
                // The edited field is always replaced, even with null. extra is cleared only when
                // flag is set.
                val adapter = target as EditGearAdapter
                adapter.notesEditor = arg as InlineTextField?
                if (flag) {
                    (extra as InlineTextField).editTextValue = ""
                }
            }
        }
    }
}
