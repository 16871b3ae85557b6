/*
 * Uploads an update file's bytes to a TSB and suspends until the upload finishes. The file's path
 * and name are joined into one device path, with forward slashes.
 */
package com.garmin.android.apps.dive.network.tsb.api

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.managers.tsb.dto.UpdateFile
import com.garmin.android.apps.dive.network.request.ProgressRequestBody
import java.nio.file.Paths

/**
 * Uploads a software update file.
 */
suspend fun TsbApi.Companion.uploadSoftwareUpdate(tsb: Tsb, updateFile: UpdateFile, data: ByteArray, listener: ProgressRequestBody.Listener? = null) {
    // The TSB connection check runs first, before any path work or network call.
    throwExceptionIfTsbIsDisconnected(tsb)
    val path = Paths.get(updateFile.path, updateFile.fileName)
    val separator = path.fileSystem.separator
    var pathString = path.toString()
    // The device expects forward slashes regardless of the local file system
    if (separator != "/") {
        pathString = pathString.replace(separator, "/")
    }
    // The same normalized path both picks the basic service and names the upload target. The
    // optional listener goes into the request body along with the data.
    getBasicService(pathString, false).uploadSoftwareUpdate(pathString, SoftwareUpdateRequestBody(data, listener)).await()
}
