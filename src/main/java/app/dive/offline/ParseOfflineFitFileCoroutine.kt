/*
 * Decodes picked FIT bytes on the IO dispatcher and stores the result. S1 files need a device
 * serial number taken from the first stored offline dive, so an activity file must be imported
 * before them. Other files become a detail record plus its records. Any exception is logged rather
 * than rethrown.
 */
package app.dive.offline

import app.util8.ComposeHelpers
import decoding.DecodeContext
import app.device2.OfflineDiveDetailParseResult
import app.dive.fit.DiveDetailFitParser2
import app.dive.fit.DiveDetailFitParser
import app.dive.fit.OfflineFitParseContinuation
import dive.records.TsbSonarFitRecord
import app.dive.sync.FitFileSyncManager
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.AppLogger
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.ui.more.developer.offline.OfflineDiveDevActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses a FIT file picked in the dev menu and stores it. S1 files go to FitFileSyncManager, and
 * all others go to OfflineFenveTixManager.
 */
class ParseOfflineFitFileCoroutine(private val isS1: Boolean, private val activity: OfflineDiveDevActivity, private val fileBytes: ByteArray) {
    suspend fun run() {
        try {
            if (this.isS1) {
                AppLogger.debug2("OfflineDiveDevActivity", "Adding offline S1 FIT file from dev menu")
                // Only the first offline dive is consulted, and its effective detail supplies the
                // serial number for the S1 record.
                val offlineDive = OfflineFenveTixManager.offlineDives.value.firstOrNull()
                val deviceSerialNumber: Long? = offlineDive?.effectiveDetail()?.deviceInfo?.serialNumber
                if (deviceSerialNumber == null) {
                    // Reached when no offline dive exists yet or the first one has no serial
                    // number, so nothing is parsed.
                    MultiRoleHandler(this.activity, null, "No device id, add the activity file first please :)")
                    return
                } else {
                    // The continuation gets the raw bytes, a decode context and the serial number,
                    // and it returns the decoded S1 record.
                    val fitRecord: TsbSonarFitRecord = withContext(Dispatchers.IO, OfflineFitParseContinuation(this.fileBytes, DecodeContext(7), deviceSerialNumber, null) as suspend CoroutineScope.() -> TsbSonarFitRecord)
                    FitFileSyncManager.saveFitFile(fitRecord, this.fileBytes)
                    return
                }
            }
            AppLogger.debug2("OfflineDiveDevActivity", "Adding offline FIT file from dev menu")
            val parser = DiveDetailFitParser2()
            val parseResult: OfflineDiveDetailParseResult = withContext(Dispatchers.IO) { DiveDetailFitParser(fileBytes, parser).parse() }
            OfflineFenveTixManager.saveFitFile(parseResult.offlineRecord, parseResult.records, this.fileBytes)
        } catch (e: Exception) {
            // Failures from either branch end here, including those from the save calls, and
            // e.message may be null.
            ComposeHelpers.logError("Failed to parse fit file: ", e.message, "OfflineDiveDevActivity", null)
        }
    }
}
