/*
 * Fills the product support screen's device list from the database and shows the list header only
 * when at least one device remains.
 */
package app.diagnostic.support

import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.more.help.ProductSupportActivity
import app.database2.DiveDatabaseAccess
import views.setVisible

class DeviceListLoader(private val activity:ProductSupportActivity) {
    suspend operator fun invoke(){
        val dbInstance = DiveDatabaseAccess.getInstance()
        // distinctBy keeps the first record for each display name in the order getAll returns
        // them, and sorting happens after that.
        val deviceRecords =
            dbInstance.getReadinessDao().getAll()
                .filter { it.macAddress.isNotEmpty() }
                .distinctBy { it.displayName }
                .sortedWith(DiveSortComparator(0))

        (activity.mAdapter.value as DeviceListAdapter).submitList(deviceRecords)
        (activity.mBinding.first as OuterHeaderView).setVisible(deviceRecords.isNotEmpty())
    }
}
