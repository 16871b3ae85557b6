/*
 * Handles results returning to MiniFenveTixActivity: any activity result clears the pending
 * export, and a fragment result updates the current apnea dive from the returned bundle. The
 * constructor's baseDestId picks the bundle layout, where 1 reads select-sheet items and any other
 * value reads editable intervals. After either update the activity is told to refresh its offline
 * state.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.common.compose.components.SimpleSelectSheetItem
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.PoolApneaEditableInterval

class MiniFenveTixResultHandler(
    private val activity: MiniFenveTixActivity,
    private val baseDestId: Int
) : ActivityResultCallback<ActivityResult>, FragmentResultListener
{
    // The result code and data are ignored, so cancelled and completed results both clear the
    // export.
    override fun onActivityResult(result: ActivityResult) {
        activity.exportDiveViewModel.clearExport()
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Each branch does nothing when there is no current dive or the bundle lacks its list.
        when (baseDestId) {
            1 -> {
                activity.diveState.value?.let { dive ->
                    BundleCompat.getParcelableArrayList(bundle, "mItemsKey", SimpleSelectSheetItem::class.java)
                        ?.toList()
                        ?.let { items ->
                            val diveType = items
                                .find { item ->
                                    item.isSelected
                                }
                                ?.id
                                ?.let { freeDiveTypeValue ->
                                    FreeDiveType.valueOf(freeDiveTypeValue)
                                }
                            // The selected item's id must name a FreeDiveType constant or valueOf
                            // throws; with no selected item the discipline is set to null.
                            activity.editFenveTixViewModel.updateApneaDive(dive.copy(discipline = diveType))
                            activity.notifyOfflineState()
                        }
                }
            }
            else -> {
                // Only the first interval is used; its distance becomes the dive's horizontal
                // distance.
                activity.diveState.value?.let { dive ->
                    BundleCompat.getParcelableArrayList(bundle, "MiniDiveIntervalsKey", PoolApneaEditableInterval::class.java)
                        ?.firstOrNull()
                        ?.let { interval ->
                            activity.editFenveTixViewModel.updateApneaDive(
                                dive.copy(
                                    discipline = interval.discipline,
                                    horizontalDistance = interval.distance
                                )
                            )
                            activity.notifyOfflineState()
                        }
                }
            }
        }
    }
}
