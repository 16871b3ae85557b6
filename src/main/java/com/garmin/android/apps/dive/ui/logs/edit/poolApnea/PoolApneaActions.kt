/*
 * Provides activity-bound lambdas for the pool apnea interval editor: one opens the edit sheet for
 * the checked dives, one builds list rows from the current dives, and one resets out-of-range
 * distances and then leaves selection mode. Checked dives are tracked by their index in the shared
 * ApneaDives list, so the row builder and the dialog index into the same list and stay in step
 * only while that list keeps its order.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives
import com.garmin.android.apps.dive.type.PoolApneaIntervalType
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import app.measurement.UnitMeasurement

/**
 * A checked index with no dive at that position is dropped by getOrNull, and a dive with no
 * distance is sent as 0; the intervals follow the checked set's iteration order.
 */
fun EditIntervalsActivity.showEditDialog(
    editedDivesState: MutableState<ApneaDives>,
    checkedState: MutableState<Set<Int>>,
): () -> Unit = {
    val editedDives = editedDivesState.value
    val selectedDives = checkedState.value
        .mapNotNull { index ->
            editedDives.apneaDives?.getOrNull(index)?.let { dive ->
                PoolApneaEditableInterval(
                    index,
                    dive.discipline,
                    dive.horizontalDistance ?: 0f
                )
            }
        }

    Bundle().apply {
        // An empty selection still opens the sheet, with an empty list under this key.
        putParcelableArrayList(
            "MiniDiveIntervalsKey",
            ArrayList(selectedDives)
        )
    }.also { args ->
        EditPoolApneaIntervalSheet().apply {
            arguments = args
        }.show(supportFragmentManager, "EditPoolApneaIntervalSheet")
    }
}

/**
 * Rows are rebuilt on each call of the returned lambda, and a null dive list gives no rows. Dives
 * whose type is null or $UNKNOWN get no row, but the indexes of later dives still count them. The
 * key falls back from dive id to start time millis to index, so a dive at position 3 with neither
 * id nor start time gets key "3".
 */
fun EditIntervalsActivity.setCheckedState(apneaDivesState:
                                              MutableState<ApneaDives>,
                                          checkedState: MutableState<Set<Int>>
) = {
    apneaDivesState.value.apneaDives?.mapIndexedNotNull { index, apneaDive ->
        apneaDive.poolApneaType
            ?.takeIf { it != PoolApneaIntervalType.`$UNKNOWN` }
            ?.let { intervalType ->
                IntervalRow(
                    key = apneaDive.apneaDiveId?.toString()
                        ?: apneaDive.startTime?.millis?.toString() ?: index.toString(),
                    selected = index in checkedState.value,
                    apneaIndex = index,
                    intervalType = intervalType,
                    discipline = apneaDive.discipline,
                    distance = apneaDive.horizontalDistance
                )
            }
    } ?: emptyList()
}

/**
 * Calling the returned lambda always stores a new copy in the dive state, even when the dive list
 * is null, and then sets selectedState to false.
 */
fun EditIntervalsActivity.setDurations(apneaDivesState: MutableState<ApneaDives>, selectedState: MutableState<Boolean>) = {
    apneaDivesState.value
        .let { apneaDives ->
            apneaDives.copy(
                apneaDives = apneaDives
                    .apneaDives
                    ?.map { interval ->
                        val distance = interval.horizontalDistance ?: 0f
                        val displayUnit = MeasurementSystem.Metric
                        // For example, if the limit works out to 999.9, distances of 1200 or -1
                        // are replaced while 0 and 999.9 are kept; a null distance counts as 0, so
                        // that dive is kept with its distance still null.
                        val maxDistance = UnitMeasurement(999.9, displayUnit, 2)
                            .withSystem(displayUnit)
                            .number
                            .toFloat()

                        // Distances outside 0..maxDistance are replaced by the limit
                        if (distance >= 0.0F && distance <= maxDistance) {
                            interval
                        } else {
                            // The replacement is stored in the internal (metric) unit, while the
                            // check above uses the display value.
                            interval.copy(
                                horizontalDistance = UnitMeasurement(999.9, displayUnit, 2)
                                    .toMetric()
                                    .number
                                    .toFloat()
                            )
                        }
                    }
            )
        }
        .also { apneaDivesState.value = it }
    selectedState.value = false
}
