/*
 * Uploads one FIT file for a device serial number through the shared FitUploadService.
 */
package app.dive.sync

import app.dive.fit.FitUploadService
import java.io.File

class FitFileUploadTask(private val serialNumber: Long, private val file: File) {
    suspend fun run() {
        FitUploadService.instance.upload(serialNumber, file, "FIT_TYPE_4")
    }
}
