/*
 * Records the result of each sync in the device_sync_audit table as a row holding the app version,
 * time, device details and session id. The table keeps at most 100 rows. Unsuccessful results that
 * are reportable then start a background report file through ReportUploader; other results clear
 * both shared text buffers. cancelTransfer resets the uploader's log buffers, and the batch and
 * file progress callbacks do nothing.
 */
package app.sync.audit

import app.factory.ReportUploader
import kotlinx.coroutines.launch
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.filetransfer3.FileTransfer
import app.filetransfer3.FileTransferController
import app.filetransfer3.FileTransferProgress
import app.filetransfer3.OperationResult
import app.galmerel.DiveSyncConfiguration
import app.rensalia.proto.DeviceInfo2
import app.sync.TextBufferHolder
import appinfo.AppInfo
import support.SharedComponent
import ch.qos.logback.classic.Logger
import com.garmin.android.ancs.AncsProtoHelper
import devicesync3.TransferUtil
import kotlinx.coroutines.Dispatchers
import org.slf4j.LoggerFactory
import pairing.DelegatingHandler
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import java.io.IOException
import java.util.Locale

class LegacySyncAuditSaver(config: DiveSyncConfiguration): FileTransferController {
    companion object {
        private val LOGGER = LoggerFactory.getLogger("CFT#LegacySyncAuditSaver")
    }

    /**
     * With this false, REJECTED results return before any logging, row insert, report or buffer
     * clearing.
     */
    private val logRejectedEvents = false

    /**
     * The SupervisorJob keeps one failed report coroutine from cancelling the others started in
     * this scope.
     */
    private val scope = AncsProtoHelper.createCoroutineScope(
        "LegacySyncAuditSaver", Dispatchers.IO + kotlinx.coroutines.SupervisorJob()
    )

    /**
     * Both helpers need the configuration's context; a null context throws here when the saver is
     * constructed.
     */
    private val auditDao = DelegatingHandler(config.context!!)
    private val eventStore = ReportUploader(config.context!!)

    override fun startTransfer(
        deviceInfo: DeviceInfo2, sessionId: String,
        result: OperationResult
    ) {
        if (result == OperationResult.REJECTED && !logRejectedEvents) {
            return
        }
        TransferUtil.logWarnOrDebug(LOGGER, "Save the execution result in DeviceSyncAudit "
                + deviceInfo.unitId + "/" + deviceInfo.connectionId, {
            result
        }, true)
        // Locale.ENGLISH keeps the number formatting the same whatever the device locale is.
        val deviceInfoText = String.format(Locale.ENGLISH,
                "[device information] unit id: %1\$d, product number: %2\$d, software version: %3\$d, device name: %4\$s",
                deviceInfo.unitId, deviceInfo.productNumber,
                deviceInfo.softwareVersion, deviceInfo.deviceName)
        val appVersion = AppInfo.getVersion()
        val auditDatabase = auditDao.delegate as SharedComponent
        val values = ContentValues(4)
        values.put("app_version", appVersion)
        values.put("created_timestamp", System.currentTimeMillis())
        values.put("device_info", deviceInfoText)
        // The session id is what gets stored as the audit text.
        values.put("audit_text", sessionId)
        val database = auditDatabase.database as SQLiteDatabase
        // The table keeps at most 100 rows: once full, the oldest row is replaced
        if (DatabaseUtils.queryNumEntries(database, "device_sync_audit") < 100L) {
            database.insert("device_sync_audit", null, values)
        } else {
            try {
                database.beginTransaction()
                database.execSQL("delete from device_sync_audit where _id in (select _id from device_sync_audit order by _id limit 1)")
                database.insert("device_sync_audit", null, values)
                database.setTransactionSuccessful()
            } catch (e: Exception) {
                (auditDatabase.logger as Logger).error(null, e)
            } finally {
                // If an exception skipped setTransactionSuccessful, endTransaction rolls back,
                // undoing the delete along with the insert.
                database.endTransaction()
            }
        }
        // The report runs only for a result that is both unsuccessful and reportable; SUCCESS and
        // non-reportable failures fall through to clearing the buffers.
        if (result != OperationResult.SUCCESS && result.isReportable) {
            this.scope.launch(Dispatchers.IO) {
                try {
                    // Runs on the IO dispatcher; an IOException while writing the report is
                    // logged, not rethrown.
                    eventStore.generateReportFile(deviceInfo.connectionId , deviceInfo.unitId , sessionId, "")
                } catch (e: IOException) {
                    LOGGER.error("", e)
                }
            }
        } else {
            TextBufferHolder.primaryBuffer().clear()
            TextBufferHolder.secondaryBuffer().clear()
        }
    }

    /**
     * Only the uploader's log buffers are reset; no audit row is written for a cancelled transfer.
     */
    override fun cancelTransfer(deviceInfo: DeviceInfo2) {
        eventStore.resetLogBuffers()
    }

    override fun onSaveResult(saveResult: BatchTransfer) {}

    override fun onSaveStatusChange(progress: BatchProgress) {}

    override fun onFileTransferProgress(fileProgress: FileTransferProgress) {}

    override fun onFileTransferStatusChange(fileTransfer: FileTransfer) {}
}
