// Roles of PairingDispatchFunction that no file creates (kinds 1 to 3); kept out of the build.
package app.devicesetup.pairing

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailActivity
import com.garmin.android.apps.dive.ui.gear.list.GearListActivity
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.DeviceSetupInitializer as SetupHandshakeStrategy
import app.dive.util3.CardComponent
import app.gear.list.GearBroadcastReceiver
import callbacks.PairingMilestoneListener as DeviceSetupListener
import callbacks.PairingDelegateBase

/**
 * Four-argument callback whose meaning depends on kind; target is the receiver and each branch
 * casts the arguments to the types it expects.
 */
class PairingDispatchFunctionUnusedRoles(
    val target: Any?,
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            // target is the query; the four arguments pass straight through.
            1 -> FrameworkSQLiteDatabase.f(
                target as SupportSQLiteQuery,
                p1 as SQLiteDatabase,
                p2 as SQLiteCursorDriver,
                p3 as String,
                p4 as SQLiteQuery
            )
            2 -> {
                val gearSummary = p1 as GearSummary
                val isDive = p2 as Boolean
                val diveDetail = p3 as DiveDetail
                val adjustStats = p4 as Boolean
                val gearDetailActivity = target as GearDetailActivity
                val oldGear = gearDetailActivity.getViewModel().getGear()
                // Only the gear currently shown is updated; a broadcast for other gear or before
                // the gear loads is ignored.
                if (oldGear != null && oldGear.gearId == gearSummary.gearId) {
                    // A missing bottom time is passed as null, not zero.
                    val newStats = GearBroadcastReceiver.adjustGearStats(
                        oldGear.stats,
                        isDive,
                        diveDetail.getProfile().bottomTime?.toDouble(),
                        adjustStats
                    )
                    gearDetailActivity.getViewModel().updateGear(oldGear.copy(stats = newStats))
                }
                Unit
            }
            else -> {
                val gearSummary = p1 as GearSummary
                val isDive = p2 as Boolean
                val diveDetail = p3 as DiveDetail
                val adjustStats = p4 as Boolean
                val gearId = gearSummary.gearId
                // Gear without an id cannot be matched, so nothing changes.
                if (gearId == null) {
                    Unit
                } else {
                    val gearListActivity = target as GearListActivity
                    val cardComponent = gearListActivity.getViewModel().gearItems.value as CardComponent<*, *>?
                    val gearList = cardComponent?.first as List<*>? ?: return Unit
                    val oldGearItem = gearList.firstOrNull { item ->
                        item is GearSummary && item.gearId == gearId
                    } as? GearSummary ?: return Unit
                    val newStats = GearBroadcastReceiver.adjustGearStats(
                        oldGearItem.stats,
                        isDive,
                        diveDetail.getProfile().bottomTime?.toDouble(),
                        adjustStats
                    )
                    // copy keeps every field but stats.
                    gearListActivity.getViewModel().updateGearSummary(null, oldGearItem.copy(stats = newStats))
                    Unit
                }
            }
        }
    }
}
