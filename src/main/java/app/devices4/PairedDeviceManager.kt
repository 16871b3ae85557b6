/*
 * Process-wide entry point for device records. It reads the records from the database DAO in
 * several orders, removes them, and reconciles the stored set with a server retriever.
 * refreshDevices launches reconcileDevices on a supervisor scope and only logs failures.
 * reconcileDevices skips the work while the stored timestamp is recent unless forced, runs the
 * sync on Dispatchers.Default, stores the timestamp only after success, and then optionally
 * notifies listeners. createDeviceStore holds the lock while it initialises pairing and builds the
 * store.
 */
package app.devices4

import androidx.room.util.performSuspending
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import app.adapters.AppHelpers
import app.database2.DiveDatabaseAccess
import app.database.queries.SqlQueryAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filetransfer2.SortComparator as ChainedComparator
import app.preferences.PreferencesUtil
import app.sharing.SharedDeviceManager
import certifications.filter.compose.SortComparator
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

object PairedDeviceManager {

    @JvmField
    val scope = CoroutineScopeFactory.create(SupervisorJob())

    @JvmField
    val listeners = ArrayList<DeviceListener>()

    @JvmField
    val deviceCache = SharedDeviceFactory(SharedDeviceSource(6))

    @JvmField
    val lock: ReentrantLock = ReentrantLock()

    /**
     * The lock keeps pairing initialisation and store construction from running at the same time
     * on several threads.
     */
    @JvmStatic
    fun createDeviceStore(): SharedDeviceManager {
        lock.lock()

        try {
            AppHelpers.initPairing()
            return SharedDeviceManager(
                PairingInitializer.getDataCallback().appContext,
                deviceCache
            )
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns at once without waiting for the reconcile. It passes notifyUi as false, so listeners
     * are never called from this path.
     */
    @JvmStatic
    fun refreshDevices(forceRefresh: Boolean = false) {
        scope.launch {
            coroutineScope {
                try {
                    reconcileDevices(false, forceRefresh)
                } catch (throwable: Throwable) {
                    AppLogger.error(
                        "DeviceManager",
                        "Failed to reconcile devices with GC",
                        throwable
                    )
                }
            }
        }
    }

    /**
     * Reads all records and keeps the paired ones in DAO order.
     */
    suspend fun getPairedDevices(): List<DeviceRecord> {
        return DiveDatabaseAccess.getInstance().getReadinessDao().getAll()
            .filter(DeviceRecord::isPaired)
    }

    suspend fun getDeviceIds(): DeviceRecord? {
        // The first device in getDeviceSerials order, or null when no device is stored.
        return getDeviceSerials().firstOrNull()
    }

    /**
     * Returns a mutable copy sorted by DeviceComparator(0) wrapped in SortComparator.
     */
    suspend fun getDeviceNames(): List<DeviceRecord> {
        return DiveDatabaseAccess.getInstance().getReadinessDao().getAll()
            .sortedWith(SortComparator(DeviceComparator(0), 14))
            .toMutableList()
    }

    /**
     * Two SortComparator layers are chained with a nulls-first Int order. getDeviceIds takes the
     * first record of this list.
     */
    suspend fun getDeviceSerials(): List<DeviceRecord> {
        val byKey = SortComparator(DeviceComparator(1), 15)
        val ordering = SortComparator(byKey, 16)
        return DiveDatabaseAccess.getInstance().getReadinessDao().getAll()
            // Ties go by device family order, nulls first, as compareValues orders them.
            .sortedWith(ChainedComparator(6, ordering, nullsFirst(naturalOrder<Int>())))
            .toList()
    }

    /**
     * Each stored record is handed to removeDeviceAsync before the statement runs, and the DAO is
     * fetched again for the transaction.
     */
    suspend fun pruneDevices() {
        for (device in DiveDatabaseAccess.getInstance().getReadinessDao().getAll()) {
            DeviceRemovalUtil.removeDeviceAsync(device)
        }
        val dao = DiveDatabaseAccess.getInstance().getReadinessDao()
        // Write statement run in a transaction on the DAO's database
        performSuspending(dao.database, false, true, SqlQueryAction(12))
    }

    suspend fun reconcileDevices(notifyUi: Boolean, forceRefresh: Boolean) {
        val lastReconcileTime = PreferencesUtil.getLongPreference(
            "DeviceManager_LastRefreshDevicesTimestampKey",
            true
        )
        // Skips only when not forced, a timestamp exists, and the elapsed milliseconds are at most
        // the window. A timestamp set one hour ago skips, a missing timestamp always runs, and a
        // timestamp in the future gives a negative difference, which also skips.
        if (!forceRefresh &&
            lastReconcileTime != null &&
            System.currentTimeMillis() - lastReconcileTime <= 82800000L
        ) {
            return
        }

        try {
            // The sync runs on Dispatchers.Default, and any failure in store creation or sync
            // falls into the catch below.
            withContext(Dispatchers.Default) {
                createDeviceStore().syncDevices(PairingRetrofitServerDelegate.getGCDeviceRetriever())
            }
        } catch (throwable: Throwable) {
            AppLogger.error(
                "DeviceManager",
                "Failed to reconcile devices with GC",
                throwable
            )
            // Returning before the timestamp is written lets a failed reconcile run again on the next
            // call instead of waiting 23 hours.
            return
        }

        try {
            // Written only after a successful reconcile, so the window starts from the last success.
            PreferencesUtil.putLongPreference(
                "DeviceManager_LastRefreshDevicesTimestampKey",
                System.currentTimeMillis(),
                true
            )
            if (notifyUi) {
                // Each registered listener is called in list order, and only when the caller asked
                // for it.
                for (listener in listeners) {
                    listener.onDevicesUpdated()
                }
            }
        } catch (throwable: Throwable) {
            AppLogger.error(
                "DeviceManager",
                "Failed to reconcile devices with GC",
                throwable
            )
        }
    }
}
