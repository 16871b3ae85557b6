// Roles of SortComparator that no file creates; kept out of the build.
package certifications.filter.compose

import adhoc.TransferItem
import app.diagnostic.support.DiveSortComparator
import app.scanning.ScannedDevice
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceScanner

class SortComparatorUnusedRoles(val source: Any?, val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            // With arguments swapped, active items sort first, because compareValues puts false
            // before true.
            3 -> {
                val result = (source as DiveSortComparator).compare(o1, o2)
                return if (result == 0) {
                    compareValues((o2 as TransferItem).state.isActive(), (o1 as TransferItem).state.isActive())
                } else result
            }
            9 -> {
                val device = o1 as ScannedDevice
                val scanner = source as DeviceScanner
                return compareValues(DeviceScanner.sortKey(scanner, device), DeviceScanner.sortKey(scanner, o2 as ScannedDevice))
            }
            else -> throw IllegalStateException()
        }
    }
}
