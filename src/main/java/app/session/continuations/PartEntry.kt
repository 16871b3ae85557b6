/*
 * Holds the download state for one part and decides whether to serve the cached file or fetch a
 * newer one. mutex and activeDownload are shared with fetchUpdateCoroutine so that requests for
 * the same part share one download. resolveUpdate reads the cache record, checks the file on disk
 * and compares versions, and it calls fetchUpdate only when it needs to.
 */
package app.session.continuations

import android.content.Context
import app.database2.DiveDatabaseAccess
import app.dive.util3.CoroutineScopeFactory
import com.garmin.android.apps.dive.network.omt.dto.Update
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File

class PartEntry(val partNumber: String) {
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    val mutex: Mutex = Mutex()
    var activeDownload: Pair<Double, Deferred<File>>? = null

    suspend fun fetchUpdate(context: Context, update: Update): File? {
        // The fetch runs in the entry's scope context, so cancelling that scope, as
        // clearCachedSoftware does, also stops the fetch. A missing or unparsable version becomes
        // 0.0.
        return withContext(scope.coroutineContext + Dispatchers.IO) {
            startFetchCoroutine(
                entry = this@PartEntry,
                version = update.version?.toDoubleOrNull() ?: 0.0,
                update = update,
                context = context
            )
        }
    }

    suspend fun resolveUpdate(context: Context, update: Update?): UpdateData? {
        val dao = DiveDatabaseAccess.getInstance().getCacheDao()
        val cachedUpdate = dao.getCachedUpdate(partNumber)

        val fileName = cachedUpdate?.fileName ?: partNumber
        val pathStr = "CachedSoftware/$fileName"
        val file = File(context.filesDir.path.toString(), pathStr)

        return if (update == null) {
            cachedUpdate?.let { UpdateData(it, if (file.exists()) file else null) }
        } else if (cachedUpdate == null || !file.exists()) {
            fetchUpdate(context, update)?.let {
                UpdateData(partNumber, update.version ?: "", it, update.releaseNoteString)
            } ?: cachedUpdate?.let { UpdateData(it, null) }
        } else {
            // For example, cached "3.1" against remote "3.2" gives 3.1 < 3.2, so a fetch runs; if
            // the fetch yields null, the cached file is returned.
            val cachedVersion = cachedUpdate.version.toDoubleOrNull() ?: 0.0
            val remoteVersion = update.version?.toDoubleOrNull() ?: 0.0
            if (cachedVersion >= remoteVersion) {
                UpdateData(cachedUpdate, file)
            } else {
                fetchUpdate(context, update)?.let {
                    UpdateData(partNumber, update.version ?: "", it, update.releaseNoteString)
                } ?: UpdateData(cachedUpdate, file)
            }
        }
    }
}
