/*
 * One comparator type whose behaviour is chosen by kind, with delegate and context cast to a
 * different type for each kind. Kind 0 orders download pairs by agent priority. Kinds 1 to 4 and
 * the default use delegate as the main comparator and break ties with data reached through
 * context. Kind 5 compares diver names through delegate. A kind given arguments of the wrong types
 * fails with ClassCastException on the first comparison, not at construction.
 */
package app.filetransfer2

import devicesync3.TransferUtil
import app.transfer.FileMetadata
import adhoc.TransferItem
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gc.dto.ReleasedDevice
import com.garmin.android.apps.dive.ui.home.HomeDeviceItem
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsFragment
import java.util.Comparator
import app.util6.TypeUtils.similarity
import java.util.UUID

class SortComparator(kind: Int, delegate: Any, context: Any)
    : Comparator<Any?> {
    private val kind = kind
    private val delegate = delegate
    private val context = context

    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                // Higher agent priorities sort first.
                val manager = context as AgentQueueHelper
                val agent = delegate as RetryableTransfer
                // Both ordinals are negated and then compared in reversed order, so the lower
                // ordinal comes first. For example, an ordinal of 0 for o1 and 2 for o2 gives
                // compareValues(-2, 0) = -1, so o1 sorts ahead.
                val priority2 = -TransferUtil.getAgentPriority(
                    agent, manager.device, (o2 as Pair<*, *>).first as FileMetadata
                ).ordinal
                val priority1 = -TransferUtil.getAgentPriority(
                    agent, manager.device, (o1 as Pair<*, *>).first as FileMetadata
                ).ordinal
                return compareValues(priority2, priority1)
            }

            // Used for transfer lists, with context holding the id of the active transfer.
            1 -> {
                var r = (delegate as Comparator<Any?>).compare(o1, o2)
                if (r == 0) {
                    // Equivalent transfers should display the active item first.
                    val activeId = context as UUID
                    val a = activeId == (o2 as TransferItem).metadata.id
                    val b = activeId == (o1 as TransferItem).metadata.id
                    // Booleans order false before true and the arguments are reversed, so if o1 is
                    // active, compareValues(false, true) is -1 and o1 sorts first.
                    r = compareValues(a, b)
                }
                return r
            }

            2 -> {
                var r = (delegate as Comparator<Any?>).compare(o1, o2)
                if (r == 0) {
                    val searchString = context as String
                    // Ties go to the device whose applicationKey is more similar to the search
                    // string; a null key counts as 0.0 and falls behind any positive score.
                    val a = (o2 as ReleasedDevice).applicationKey
                        ?.let { similarity(it, searchString) } ?: 0.0
                    val b = (o1 as ReleasedDevice).applicationKey
                        ?.let { similarity(it, searchString) } ?: 0.0
                    r = compareValues(a, b)
                }
                return r
            }

            3 -> {
                var r = (delegate as Comparator<Any?>).compare(o1, o2)
                if (r == 0) {
                    // Ties fall back to the device family order.
                    val type1 = (o1 as HomeDeviceItem).device.deviceType?.family?.getCode()
                    val type2 = (o2 as HomeDeviceItem).device.deviceType?.family?.getCode()
                    r = (context as Comparator<Any?>).compare(type1, type2)
                }
                return r
            }

            4 -> {
                var r = (delegate as Comparator<Any?>).compare(o1, o2)
                if (r == 0) {
                    val radarView = context as TsbRadarContainerView
                    val displayName0 = (o1 as TsbRadarContainerView.RadarDiver)
                        .displayText(radarView.context)
                    val displayName1 = (o2 as TsbRadarContainerView.RadarDiver)
                        .displayText(radarView.context)
                    // Ties are broken by each diver's display text in ascending order.
                    r = compareValues(displayName0, displayName1)
                }

                return r
            }

            5 -> {
                // requireContext throws if the fragment is not attached, so this kind must only
                // sort while the fragment is attached.
                return (delegate as Comparator<Any?>).compare(
                    (o1 as DiverModel).getName((context as TsbStatsFragment).requireContext()),
                    (o2 as DiverModel).getName((context as TsbStatsFragment).requireContext()),
                )
            }

            else -> {
                // Every kind other than 0 to 5 lands here and expects DeviceRecord items.
                var r = (delegate as Comparator<Any?>).compare(o1, o2)
                if (r == 0) {
                    // Ties fall back to the device family order.
                    val type1 = (o1 as DeviceRecord).deviceType?.family?.getCode()
                    val type2 = (o2 as DeviceRecord).deviceType?.family?.getCode()
                    r = (context as Comparator<Any?>).compare(type1, type2)
                }
                return r
            }
        }
    }
}
