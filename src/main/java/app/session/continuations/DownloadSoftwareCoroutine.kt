/*
 * Downloads an update's deliverable into CachedSoftware under the part number, then records it in
 * the cache table. A missing deliverable or URL throws before any download starts, and the record
 * is written only if the download returns.
 */
package app.session.continuations

import android.content.Context
import app.database2.DiveDatabaseAccess
import app.dive.util3.FileDownloader
import com.garmin.android.apps.dive.network.omt.dto.Update
import java.io.File

suspend fun downloadSoftwareCoroutine(
    version: Double,
    entry: PartEntry,
    context: Context,
    update: Update
): File {
    val partNumber = entry.partNumber
    val deliverable = update.deliverable ?: throw Exception("Update deliverable missing")
    val url = deliverable.secureDownloadUrl ?: throw Exception("Update download url is invalid")

    val file = FileDownloader.downloadToFile(
        context,
        url,
        "CachedSoftware/$partNumber",
        deliverable.md5,
        deliverable.sizeInBytes,
        null
    )

    val dao = DiveDatabaseAccess.getInstance().getCacheDao()
    // The file name is the part number, which matches the download path, so
    // PartEntry.resolveUpdate rebuilds the same path from the record.
    dao.insertSoftware(
        CachedUpdateRecord(
            partNumber = partNumber,
            version = version.toString(),
            fileName = partNumber,
            releaseNotes = update.releaseNoteString
        )
    )

    return file
}
