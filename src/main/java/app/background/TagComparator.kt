/*
 * Orders two values for sorting, with mode choosing how target is read: tag counts, a chain of
 * selector functions, a camera surface sorter, a supplied function, or a diver stats adapter. Each
 * branch casts o1, o2 and target to the types it needs, so a mode paired with the wrong target
 * throws a ClassCastException.
 */
package app.background

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import app.dive.tsbstats.DiverStatsAdapter
import app.dive.tsbstats.TsbDiverStats
import strings.stringOrDefault
import app.ui.drag.GestureHandler
import kotlin.comparisons.compareValues
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.tsb.stats.TableSortMode

// Compares two values in the way selected by mode, using target as the source of the comparison
class TagComparator(
    val target: Any,
    val mode: Int
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            0 -> {
                val tag1 = o1 as DiveTag
                val tag2 = o2 as DiveTag
                val mgr = target as DiveTagsManager
                val count1 = mgr.tagCounts[tag1]
                val count2 = mgr.tagCounts[tag2]
                // Higher counts sort first. With counts 3 and 5, 5.compareTo(3) is positive, so
                // tag1 goes after tag2. With equal counts, including both missing, tags sort by
                // their strings. A tag with a count sorts ahead of one with none: either the else
                // branch returns -1, or a missing count1 is compared as 0.
                when {
                    count1 == count2 -> tag1.stringOrDefault().compareTo(tag2.stringOrDefault())
                    count2 != null -> count2.compareTo(count1 ?: 0)
                    else -> -1
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val selectors = target as Array<(Any?) -> Comparable<*>?>
                // Selectors run in order and the first non-zero result decides. With selectors for
                // depth and then name, equal depths fall through to names. compareValues places
                // null before any non-null value.
                selectors
                    .asSequence()
                    .map { compareValues(it(o1), it(o2)) }
                    .firstOrNull { it != 0 } ?: 0
            }
            2 -> {
                val config1 = o1 as SessionConfig.OutputConfig
                val config2 = o2 as SessionConfig.OutputConfig
                // The sorter's own comparison is private; its public sort is stable, so sorting
                // both orders of the pair gives the sign.
                val sorter = target as SurfaceSorter
                val forward = mutableListOf(config1, config2).also { sorter.sort(it) }
                val backward = mutableListOf(config2, config1).also { sorter.sort(it) }
                when {
                    // If the sorter moves config2 in front of config1, config1 sorts later. If the
                    // forward order stays put but the reversed pair flips, config1 sorts earlier.
                    // Otherwise the two are equal.
                    forward[0] !== config1 -> 1
                    backward[0] !== config2 -> -1
                    else -> 0
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val compareFn = target as Function2<Any?, Any?, Any?>
                (compareFn.invoke(o1, o2) as Number).toInt()
            }
            4 -> {
                val diverStatsItem1 = o1 as TsbDiverStats
                val diverStatsItem2 = o2 as TsbDiverStats
                val adapter = target as DiverStatsAdapter
                // The adapter's sortMode must be set before any sort uses this mode.
                val sortMode: TableSortMode = adapter.sortMode!!
                val context = adapter.context
                val name1 = diverStatsItem1.diverModel.getName(context)
                val name2 = diverStatsItem2.diverModel.getName(context)
                // A missing pressure or depth counts as 0, so those divers sort as if the value
                // were zero.
                val bailout1 = diverStatsItem1.diverModel.pressureValue?.number?.toDouble() ?: 0.0
                val bailout2 = diverStatsItem2.diverModel.pressureValue?.number?.toDouble() ?: 0.0
                val depth1 = diverStatsItem1.diverModel.depthValueMeters ?: 0
                val depth2 = diverStatsItem2.diverModel.depthValueMeters ?: 0
                // Descending cases negate the ascending result. Ties give 0, so a stable sort
                // keeps the input order. Names compare without regard to case.
                when (sortMode) {
                    TableSortMode.DiverAscending -> {
                        name1.compareTo(name2, ignoreCase = true)
                    }
                    TableSortMode.DiverDescending -> {
                        -name1.compareTo(name2, ignoreCase = true)
                    }
                    TableSortMode.PressureAscending -> {
                        bailout1.compareTo(bailout2)
                    }
                    TableSortMode.PressureDescending -> {
                        -bailout1.compareTo(bailout2)
                    }
                    TableSortMode.DepthAscending -> {
                        depth1.compareTo(depth2)
                    }
                    TableSortMode.DepthDescending -> {
                        -depth1.compareTo(depth2)
                    }
                }
            }
            else -> {
                ((target as GestureHandler).invoke(o1, o2) as Number).toInt()
            }
        }
    }
}
