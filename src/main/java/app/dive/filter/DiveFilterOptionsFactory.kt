/*
 * Builds one of seven option sets for DiveFilterActivity, chosen by the kind number given at
 * construction. Kind 0 yields a plain list of tag name strings. Every other kind yields a chip or
 * item-list adapter built from localized labels, with a selection type fixed for that kind. The
 * result is typed Any, so the caller must cast it to the type that its kind produces.
 */
package app.dive.filter

import app.chips.DisplayChip
import app.chips.SelectItemListAdapter
import app.chips.SelectableChipAdapter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTagUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveTypeUtil
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.itemlist.SelectItemList
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilterActivity
import com.garmin.android.apps.dive.ui.explore.drawer.DepthFilter

class DiveFilterOptionsFactory(private val activity: DiveFilterActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // With three valid tags the list holds four strings, with the any label last. toList
            // hands back a read-only copy of the mutable list.
            0 -> {
                mutableListOf<String>().apply {
                    addAll(DiveTagUtil.validTags().map { it.getName(activity) })

                    add(activity.anyLabel)
                }.toList()
            }
            // This branch offers two fixed choices, and only one can be selected at a time. Unlike
            // the other branches, it builds a SelectItemListAdapter rather than a
            // SelectableChipAdapter.
            1 -> {
                SelectItemListAdapter(
                    activity,
                    listOf(
                        DisplayChip(activity.getString(R.string.my_dives)),
                        DisplayChip(activity.getString(R.string.dive_filter_community_dives))
                    ),
                    SelectItemList.Type.SingleSelect
                )
            }
            // This branch uses SingleSelectDeselect, as the depth branch does, rather than the
            // SingleSelect of kind 1.
            2 -> {
                SelectableChipAdapter(
                    activity,
                    listOf(
                        DisplayChip(activity.getString(R.string.expedition)),
                        DisplayChip(activity.getString(R.string.single_dives))
                    ),
                    SelectItemList.Type.SingleSelectDeselect
                )
            }
            3 -> {
                val diveTypes: Iterable<DiveType> = DiveTypeUtil.validValues()
                SelectableChipAdapter(
                    activity,
                    diveTypes.map { DisplayChip(it.getName(activity)) },
                    SelectItemList.Type.MultiSelectDeselect
                )
            }
            // The chips follow the order of tagNames.
            4 -> {
                SelectableChipAdapter(
                    activity,
                    activity.tagNames.map { DisplayChip(it) },
                    SelectItemList.Type.MultiSelectDeselect
                )
            }
            5 -> {
                // Only the water types in filterableTypes become chips, and they keep that list's
                // order.
                val waterTypes = DiveEnvironment.WaterType.filterableTypes
                SelectableChipAdapter(
                    activity,
                    waterTypes.map { DisplayChip(it.getName(activity)) },
                    SelectItemList.Type.MultiSelectDeselect
                )
            }
            else -> {
                // Any kind outside 0 to 5 lands here, including negative values. There is one chip
                // per DepthFilter constant, in declaration order, each labelled by its
                // depthRangeLabel.
                SelectableChipAdapter(
                    activity,
                    DepthFilter.values()
                        .map { DisplayChip(it.depthRangeLabel) }
                        .toMutableList(),
                    SelectItemList.Type.SingleSelectDeselect
                )
            }
        }
    }
}
