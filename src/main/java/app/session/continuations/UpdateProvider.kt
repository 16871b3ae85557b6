/*
 * Keeps one PartEntry per part number in a process-wide map guarded by a mutex, and sends each
 * update lookup to that entry. findUpdate passes a null update, so it returns only cached data,
 * while resolveUpdate may download. An update with no part number gives null.
 */
package app.session.continuations

import android.content.Context
import app.database2.DiveDatabaseAccess
import com.garmin.android.apps.dive.network.omt.dto.Update
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.LinkedHashMap

object UpdateProvider {
    private val mutex: Mutex = Mutex()
    private val entries = LinkedHashMap<String, PartEntry>()

    suspend fun resolveUpdate(context: Context, update: Update): UpdateData? {
        val partNumber = update.partNumber ?: return null
        return getEntry(partNumber).resolveUpdate(context, update)
    }

    suspend fun findUpdate(context: Context, partNumber: String): UpdateData? {
        return getEntry(partNumber).resolveUpdate(context, null)
    }

    suspend fun clearCachedSoftware(context: Context) {
        // Each entry's scope is cancelled to stop its downloads before the records and files are
        // deleted. Holding the mutex makes getEntry wait until the clear is done.
        mutex.withLock {
            entries.values.forEach { it.scope.cancel() }
            entries.clear()

            val dao = DiveDatabaseAccess.getInstance().getCacheDao()
            dao.clearAll()

            val dir = File(context.filesDir.path.toString(), "CachedSoftware/")
            if (dir.exists()) dir.deleteRecursively()
        }
    }

    suspend fun getEntry(partNumber: String): PartEntry {
        return mutex.withLock { entries.getOrPut(partNumber) { PartEntry(partNumber) } }
    }
}
