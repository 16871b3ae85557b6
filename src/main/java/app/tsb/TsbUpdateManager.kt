/*
 * Finds and applies software updates for Tsb units, deduplicating work per unit id.
 * getUpdatesForUnit and checkUpdates each keep one Deferred per id in unitJobs or gdxmlJobs,
 * created on a supervisor scope under the matching lock, so concurrent callers await the same
 * result. Device XML comes from the Tsb, then cachedGdxml, then a packaged asset. matchUpdates
 * filters the XML's update files and keeps those whose version is below an available update, found
 * either from a remote list or per part number. Accessing the object starts TsbFlowCollector on
 * its scope.
 */
package app.tsb

import android.content.Context
import com.garmin.android.apps.dive.managers.tsb.dto.GarminDeviceXml
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.managers.tsb.dto.UpdateFile
import com.garmin.android.apps.dive.util.updates.UpdateManager
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import garmin.xml.GarminDeviceXmlParser
import weather.api.logFormatted
import app.session.continuations.UpdateProvider
import app.proxy.AppUtils
import app.dive.util3.AppLogger
import kotlinx.coroutines.CancellationException

object TsbUpdateManager {
    val managerLock = ReentrantLock()
    var cachedGdxml: String? = null
    var unitIdOverride: kotlinx.coroutines.Job? = null
    val isUpdating = MutableStateFlow(false)
    val unitJobsLock = ReentrantLock()
    val unitJobs = HashMap<Long, Deferred<Any?>>()
    val gdxmlJobsLock = ReentrantLock()
    val gdxmlJobs = HashMap<Long, Deferred<Any?>>()
    /**
     * SupervisorJob keeps one failed unit or list job from cancelling the scope or its other jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val subscribedUnitIds = HashSet<Long>()
    val updateLock = ReentrantLock()
    val updatesState = MutableStateFlow<Map<Long, Any>>(emptyMap())

    init {
        scope.launch { TsbFlowCollector()(this) }
    }

    fun getUnitJob(unitId: Long): Deferred<Any?>? = unitJobsLock.withLock { unitJobs[unitId] }

    suspend fun parseXmlUpdates(
        context: Context,
        xml: String,
        isRefresh: Boolean
    ): List<Pair<UpdateFile, UpdateManager.UpdateData>> {
        // Unparseable XML becomes null, and matchUpdates then returns an empty list rather than
        // throwing.
        val gdxml: GarminDeviceXml? = try {
            GarminDeviceXmlParser.parse(xml)
        } catch (_: Exception) {
            null
        }
        return matchUpdates(context, xml, isRefresh, gdxml)
    }

    fun readPackagedXml(context: Context, unitId: Long?): String? {
        val xml = try {
            context.assets.open("gdxmls/s1Gdxml.xml").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            logFormatted("Failed to read packaged xml: ", e.message, "TsbUpdateManager")
            return null
        }
        // With a unit id, the packaged XML is re-serialized carrying that id, falling back to the
        // unchanged text if serialization yields null; a parse failure here returns null, not the
        // raw XML.
        if (unitId != null) {
            try {
                return GarminDeviceXmlParser.parse(xml).copy(id = unitId).toXmlString() ?: xml
            } catch (e: Exception) {
                logFormatted("Failed to read packaged xml: ", e.message, "TsbUpdateManager")
                return null
            }
        }
        return xml
    }

    suspend fun getUpdatesForUnit(
        context: Context,
        tsb: Tsb,
        isSilent: Boolean = true,
        isRefresh: Boolean = false
    ): Any? {
        val unitId = tsb.unitId
        // Lookup and insertion share one lock hold, so concurrent callers for a unit get a single
        // job, and later callers await it even if their isSilent or isRefresh differ.
        val job: Deferred<Any?> =
            unitJobsLock.withLock { unitJobs[unitId].takeIf { it != null } ?: scope.async { SoftwareUpdateCoroutine(tsb, context, isRefresh, unitId, isSilent)(this) }.also {
                unitJobs[unitId] = it
            } }
        // Awaiting after the lock is released keeps the ReentrantLock from being held across a
        // suspension.
        return job.await()
    }

    /**
     * Installs the unit's updates through its shared job (the job matches [updates] again from the
     * device XML). True when the job returned the updated buoy, false when an upload failed; a
     * cancelled job cancels the caller.
     */
    suspend fun installUpdates(
        context: Context,
        tsb: Tsb,
        updates: List<UpdateManager.UpdateData>
    ): Boolean {
        AppLogger.debug("TsbUpdateManager", "Installing ${updates.size} updates on Tsb (${tsb.unitId})")
        return try {
            getUpdatesForUnit(context, tsb) is Tsb
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logFormatted("Failed to install updates: ", e.message, "TsbUpdateManager")
            false
        }
    }

    suspend fun checkUpdates(context: Context, tsb: Tsb?): Any? {
        val xml = tsb?.gdxml ?: cachedGdxml ?: readPackagedXml(context, null) ?: return null
        // Fallback unit id when no device is given
        val unitId = tsb?.unitId ?: 2706330076L
        // Jobs are keyed by unit id, so every call without a Tsb shares the job of the fallback
        // id.
        val job: Deferred<Any?> =
            gdxmlJobsLock.withLock { gdxmlJobs[unitId].takeIf { it != null } ?: scope.async { UpdateListFetcher(unitId, context, xml)(this) }.also {
                gdxmlJobs[unitId] = it
            } }
        return job.await()
    }

    suspend fun getUpdateData(
        context: Context,
        tsb: Tsb,
        isSilent: Boolean
    ): List<UpdateManager.UpdateData> {
        return parseXmlUpdates(context, tsb.gdxml, isSilent)
            .map { (_, updateData) -> updateData }
    }

    suspend fun matchUpdates(
        context: Context,
        xml: String,
        isRefresh: Boolean,
        gdxml: GarminDeviceXml?
    ): List<Pair<UpdateFile, UpdateManager.UpdateData>> {
        if (gdxml == null) return emptyList()
        // Files missing a part number, path or file name are dropped before any matching.
        val updateFiles = gdxml.massStorageMode.updateFile.filter {
            it.partNumber.isNotEmpty() && it.path.isNotEmpty() && it.fileName.isNotEmpty()
        }
        // A refresh skips the remote fetch and goes straight to per-part lookup; otherwise
        // coroutineScope waits for the fetcher and passes on its failure.
        val remoteUpdates = if (isRefresh) null else {
            coroutineScope { SoftwareUpdatesFetcher(xml)(this) }
        }
        val result = mutableListOf<Pair<UpdateFile, UpdateManager.UpdateData>>()
        // Without a remote update list, each file is looked up by its part number
        if (remoteUpdates == null) {
            updateFiles.forEach { file ->
                val updateData = UpdateProvider.findUpdate(context, file.partNumber)
                    ?.takeIf { it.file != null }
                // An update found without a file counts as no update.
                if (updateData != null) {
                    val current = AppUtils.versionToDouble(file.version)
                    // Only strictly newer updates are kept: a file at 3.0 against versionNum 3.1
                    // is added, while 3.1 against 3.1 is skipped.
                    if (current < updateData.versionNum) {
                        result.add(Pair(file, updateData))
                    }
                }
            }
            return result
        }
        remoteUpdates.forEach { remote ->
            val updateData = UpdateProvider.resolveUpdate(context, remote)
                ?.takeIf { it.file != null } ?: return@forEach
            // Remote entries that do not resolve, have no file, or match no device file by part
            // number are skipped; find uses the first file with that part number.
            val file = updateFiles.find { it.partNumber == updateData.partNumber } ?: return@forEach
            val current = AppUtils.versionToDouble(file.version)
            if (current < updateData.versionNum) {
                result.add(Pair(file, updateData))
            }
        }
        return result
    }

    suspend fun hasUpdates(
        context: Context,
        tsb: Tsb?
    ): Any {
        // Returns false when no XML is available, otherwise the matched pairs from a refresh-style
        // parse, so no remote fetch runs.
        val xml = tsb?.gdxml ?: cachedGdxml ?: readPackagedXml(context, null) ?: return false
        return parseXmlUpdates(context, xml, true).toList()
    }
}
