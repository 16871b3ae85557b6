/*
 * Gives many sort orders through one Comparator, with kind choosing the branch, over gear,
 * transfer items, diver models, devices and search results. Most kinds delegate to the comparator
 * held in source and use their own tie-breaker only when it returns 0. Kinds 2 and 4 and the
 * default branch chain onto another SortComparator, so comparators can be nested. Other kinds read
 * source as a search query, a selected list or an activity. Kinds 3 and 9, like any number above
 * 15, take the default branch.
 */
package certifications.filter.compose

import adhoc.TransferItem
import app.devices4.DeviceComparator
import app.diagnostic.support.DiveSortComparator
import app.fenvetix.edit.PelsaLinScoreComparator
import app.util6.TypeUtils
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDevice
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.gear.list.GearFilterActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import tsb.DiverStatusComparator
import tsb.TsbSessionMonitor

class SortComparator : Comparator<Any?> {
    /**
     * Selects the branch in compare and is fixed at construction.
     */
    val kind: Int

    // comparator, search query, selection list or activity, depending on kind
    val source: Any?

    constructor(comparator: Comparator<Any?>) {
        // Kind 7 expects a comparator source and DiverModel arguments.
        kind = 7
        source = comparator
    }

    /**
     * The caller must pair kind with a source of the type that branch casts to, or compare throws
     * ClassCastException.
     */
    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                val result = (source as Comparator<Any?>).compare(o1, o2)
                // Kind 0 breaks ties by gear name in ascending order; kind 1 swaps the arguments
                // so ties go by name in descending order.
                return if (result == 0) compareValues((o1 as Gear).name, (o2 as Gear).name) else result
            }
            1 -> {
                val result = (source as Comparator<Any?>).compare(o1, o2)
                return if (result == 0) compareValues((o2 as Gear).name, (o1 as Gear).name) else result
            }
            2 -> {
                val result = (source as SortComparator).compare(o1, o2)
                return if (result == 0) {
                    // Ties fall back to creation time, earliest first.
                    compareValues((o1 as TransferItem).createTime, (o2 as TransferItem).createTime)
                } else result
            }
            4 -> {
                val result = (source as SortComparator).compare(o1, o2)
                return if (result == 0) {
                    // Negating the ordinals and swapping the arguments cancel out. For example,
                    // ordinals 1 and 3 give compareValues(-3, -1), which is negative, so the lower
                    // ordinal still sorts first.
                    compareValues(-(o2 as TransferItem).category.ordinal, -(o1 as TransferItem).category.ordinal)
                } else result
            }
            5 -> {
                var result = (source as DiverStatusComparator).compare(o1, o2)
                if (result == 0) {
                    val config = (o2 as DiverModel).config
                    val lastUpdateTime = config?.lastUpdateTime
                    val config1 = (o1 as DiverModel).config
                    // The arguments are swapped so ties put the most recently updated diver first.
                    // compareValues puts null below any value, so a diver with no config or no
                    // time sorts last here.
                    result = compareValues(lastUpdateTime, config1?.lastUpdateTime)
                }
                return result
            }
            6 -> {
                val name = (o1 as DiverConfig).getDisplayName()
                val name1 = (o2 as DiverConfig).getDisplayName()
                // Only display names are compared, so the source comparator receives names rather
                // than configs.
                return (source as Comparator<Any?>).compare(name, name1)
            }
            7 -> {
                var result = (source as Comparator<Any?>).compare(o1, o2)
                if (result == 0) {
                    val model = o1 as DiverModel
                    // Ties fall back to display names resolved through TsbSessionMonitor, in
                    // ascending order.
                    result = compareValues(
                        model.getDisplayName(TsbSessionMonitor),
                        (o2 as DiverModel).getDisplayName(TsbSessionMonitor)
                    )
                }
                return result
            }
            8 -> {
                val productDisplayName = (o2 as ReleasedDevice).productDisplayName
                val query = source as String
                // Higher similarity to the query sorts first because o2's score is the first
                // argument, and a device without a display name scores 0.0. For example, 0.9 for
                // o1 and 0.4 for o2 give compareValues(0.4, 0.9) < 0, which puts o1 first.
                val score = if (productDisplayName != null) TypeUtils.similarity(productDisplayName, query) else 0.0
                val productDisplayName1 = (o1 as ReleasedDevice).productDisplayName
                return compareValues(
                    score,
                    if (productDisplayName1 != null) TypeUtils.similarity(productDisplayName1, query) else 0.0
                )
            }
            10 -> {
                val result = (source as Comparator<Any?>).compare(o1, o2)
                return if (result == 0) compareValues((o1 as ThinPelsaLin).name, (o2 as ThinPelsaLin).name) else result
            }
            11 -> {
                val summary = o1 as GearSummary
                val selected = source as List<*>
                val firstMissing = selected.none { (it as GearSummary).gearId == summary.gearId }
                val summary1 = o2 as GearSummary
                val secondMissing = selected.none { (it as GearSummary).gearId == summary1.gearId }
                // false sorts before true, so gear whose gearId is in the selected list comes
                // first. Two selected items, or two unselected ones, compare as a tie.
                return compareValues(firstMissing, secondMissing)
            }
            12 -> {
                val type = o1 as GearType
                val activity = source as GearFilterActivity
                // Order comes from each type's sort index for the given activity.
                return compareValues(type.getSortIndex(activity), (o2 as GearType).getSortIndex(activity))
            }
            13 -> {
                val result = (source as PelsaLinScoreComparator).compare(o1, o2)
                return if (result == 0) compareValues((o1 as ThinPelsaLin).name, (o2 as ThinPelsaLin).name) else result
            }
            14 -> {
                val result = (source as DeviceComparator).compare(o1, o2)
                return if (result == 0) {
                    // The arguments are swapped, so ties are ordered by primaryActivityTracker in
                    // descending order.
                    compareValues((o2 as DeviceRecord).primaryActivityTracker, (o1 as DeviceRecord).primaryActivityTracker)
                } else result
            }
            15 -> {
                val result = (source as DeviceComparator).compare(o1, o2)
                return if (result == 0) {
                    // The same swap orders ties by isPaired() in descending order.
                    compareValues((o2 as DeviceRecord).isPaired(), (o1 as DeviceRecord).isPaired())
                } else result
            }
            else -> {
                // The default branch chains another SortComparator and breaks its ties the way
                // kind 14 does.
                val result = (source as SortComparator).compare(o1, o2)
                return if (result == 0) {
                    compareValues((o2 as DeviceRecord).primaryActivityTracker, (o1 as DeviceRecord).primaryActivityTracker)
                } else result
            }
        }
    }
}
